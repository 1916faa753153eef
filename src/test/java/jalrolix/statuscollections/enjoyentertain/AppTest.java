package jalrolix.statuscollections.enjoyentertain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import adconfig.AdConfigServer;
import jalrolix.statuscollections.enjoyentertain.Adapter.CAtegoryDetailActivity;
import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;

/** Runs the app's real Application and Activities; puts back the static state tests change. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final String BASE_URL = AppDetail.BASE_URL;
    static AdConfigServer configServer;
    private static HttpServer imageServer;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Serves answer as the ad config on 127.0.0.1 and points AppDetail.BASE_URL at it. Called from
     * @BeforeClass, which runs before the application is created.
     */
    static void serveConfig(Path answer) throws IOException {
        configServer = new AdConfigServer(answer);
        AppDetail.BASE_URL = configServer.url();
    }

    /** The URL of a 7 x 5 PNG served on 127.0.0.1. */
    static String servedPng() throws IOException {
        if (imageServer == null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
            imageServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            imageServer.createContext("/wall.png", exchange -> {
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
                exchange.close();
            });
            imageServer.start();
        }
        return "http://127.0.0.1:" + imageServer.getAddress().getPort() + "/wall.png";
    }

    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(app(), activity));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits up to ten seconds for work on other threads, running what they post to the main thread. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity that the app started last, or null. */
    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Page i of a category's detail pager (0 videos, 1 wallpapers), as FragmentPagerAdapter tags it. */
    static Fragment page(CAtegoryDetailActivity detail, int i) {
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.category_pager + ":" + i);
    }

    @After
    public void reset() throws Exception {
        // FileProvider keeps its roots across tests, but each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Const.isadd = "facebook";
        AdRequest.testFill = false;
        AudienceNetworkAds.testFill = false;
    }

    @AfterClass
    public static void stopServers() {
        if (configServer != null) {
            configServer.stop();
            configServer = null;
            AppDetail.BASE_URL = BASE_URL;
        }
        if (imageServer != null) {
            imageServer.stop(0);
            imageServer = null;
        }
    }
}
