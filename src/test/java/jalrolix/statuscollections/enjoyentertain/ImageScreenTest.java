package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

public class ImageScreenTest extends AppTest {

    static HttpServer server;
    static String imageUrl;

    /** Serves a 7 x 5 PNG on 127.0.0.1. */
    @BeforeClass
    public static void serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wall.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/wall.png";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static Imageviewactivity open(String url) {
        return launch(Imageviewactivity.class, new Intent(app(), Imageviewactivity.class).putExtra("Imgurl", url));
    }

    @Test
    public void showsSavesAndSetsTheImageAsWallpaper() throws Exception {
        Imageviewactivity screen = open(imageUrl);
        ImageView shown = screen.findViewById(R.id.src_in);
        waitUntil(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());

        screen.findViewById(R.id.cardDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(imageUrl, request.getUri().toString());
        assertTrue(request.getDestination().getPath(),
                request.getDestination().getPath().matches(".*/hojo status/[0-9a-z]{5}\\.png"));
        assertEquals("Download Started Successfully", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.cardShare).performClick();
        waitUntil(() -> "Wallpaper set!".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(7, wallpaper.getWidth());
        assertEquals(5, wallpaper.getHeight());
    }

    @Test
    public void wallpaperFromAnUnreachableImageToastsError() throws Exception {
        open(imageUrl.replace("wall.png", "missing.png")).findViewById(R.id.cardShare).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }
}
