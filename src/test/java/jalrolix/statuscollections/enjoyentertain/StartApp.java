/*
 * Runs as a test but serves as a demo: class-level setup starts the config server before any test,
 * then launch waits for the config to be applied, prints it and the home screen's texts, and saves
 * a screenshot. It then follows four home screen taps to their screens through open. Results go to
 * standard output and target/home.png rather than to assertions, so a run fails only when a step
 * throws.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;

/**
 * README's start command (mvn -B test -Pstart): serves stubs/adconfig.json on 127.0.0.1, points
 * AppDetail.BASE_URL at it before the application is created, launches the manifest's LAUNCHER
 * activity, prints the config that was applied and the home screen's texts, writes
 * target/home.png, then opens each screen as its tap on the home screen does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    /**
     * Runs once before the class's tests, so the server answers before the application asks; the
     * answer file path is resolved against the working directory.
     */
    @BeforeClass
    public static void startConfigServer() throws Exception {
        serveConfig(Paths.get("stubs/adconfig.json"));
    }

    @Test
    public void launch() throws Exception {
        // An empty appid means the config has not been applied yet, so the run polls until the
        // answer has arrived.
        waitUntil(() -> !AppDetail.appid.isEmpty());
        System.out.println("Ad config from " + AppDetail.BASE_URL + ": appid=" + AppDetail.appid
                + " isadd=" + Const.isadd + " isShow=" + Const.isShow + " banner=" + AppDetail.ad_banner2
                + " native=" + AppDetail.ad_native1 + " fb_banner=" + AppDetail.fb_banner2);

        MainActivity home = (MainActivity) open(
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        View root = home.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode lets draw render
        // real pixels into it.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());

        ((ViewGroup) home.findViewById(R.id.infinitViewPager)).getChildAt(0).performClick();
        // Each tap is followed by open(started()), which launches the activity the tap asked for:
        // the first pager page, all categories, the first category, then menu entry 3, the policy
        // screen.
        open(started());
        home.findViewById(R.id.button_cat_all).performClick();
        open(started());
        ((RecyclerView) home.findViewById(R.id.rv_home_cat)).getChildAt(0).findViewById(R.id.rl_cat).performClick();
        open(started());
        home.powerMenu.getListView().performItemClick(null, 3, 3);
        open(started());
    }

    /**
     * Loads the intent's component class by name, so the intent must be explicit; screens without
     * a forbanner view print no banner status.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        View banner = screen.findViewById(R.id.forbanner);
        System.out.println("Opened " + screen.getClass().getSimpleName() + (banner == null ? ""
                : ", banner slot " + (banner.isShown() ? "shown" : "skipped this time (every other screen)")));
        return screen;
    }

    /**
     * Depth-first walk that skips hidden subtrees entirely, since isShown is false when the view
     * or any ancestor is not visible, and prints each non-empty TextView text, buttons included.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
