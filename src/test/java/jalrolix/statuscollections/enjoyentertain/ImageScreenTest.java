/*
 * Drives Imageviewactivity, opened with an image URL in its Imgurl extra: it shows the image,
 * queues a download through DownloadManager and sets the image as the system wallpaper. The
 * wallpaper action toasts Error! when the URL cannot be read or its data is not an image. Loading
 * and wallpaper setting complete asynchronously, so each test polls with waitUntil before
 * asserting.
 */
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

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


public class ImageScreenTest extends AppTest {

    /**
     * Builds the same explicit intent the home pager sends, with the URL under the Imgurl key.
     */
    private static Imageviewactivity open(String url) {
        return launch(Imageviewactivity.class, new Intent(app(), Imageviewactivity.class).putExtra("Imgurl", url));
    }

    @Test
    public void showsSavesAndSetsTheImageAsWallpaper() throws Exception {
        Imageviewactivity screen = open(servedPng());
        ImageView shown = screen.findViewById(R.id.src_in);
        waitUntil(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());

        screen.findViewById(R.id.cardDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(servedPng(), request.getUri().toString());
        // The file must land in a hojo status folder with a name of five lower-case letters or
        // digits and a .png suffix; the path doubles as the failure message so a mismatch shows
        // it.
        assertTrue(request.getDestination().getPath(),
                request.getDestination().getPath().matches(".*/hojo status/[0-9a-z]{5}\\.png"));
        assertEquals("Download Started Successfully", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.cardShare).performClick();
        waitUntil(() -> "Wallpaper set!".equals(ShadowToast.getTextOfLatestToast()));
        // The WallpaperManager shadow keeps the bitmap set for FLAG_SYSTEM; its 7 by 5 size
        // matches the served PNG, showing that image was the one set.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(7, wallpaper.getWidth());
        assertEquals(5, wallpaper.getHeight());
    }

    @Test
    public void wallpaperFromAnUnreachableImageToastsError() throws Exception {
        // Points the same URL at missing.png, which the screen cannot load.
        open(servedPng().replace("wall.png", "missing.png")).findViewById(R.id.cardShare).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperFromDataThatIsNoImageToastsError() throws Exception {
        // A local text file reached through a file: URI, so reading succeeds and only decoding can
        // fail.
        File text = File.createTempFile("wall", ".txt");
        text.deleteOnExit();
        Files.writeString(text.toPath(), "no image");
        // As on a device, data that is no image decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        open(text.toURI().toString()).findViewById(R.id.cardShare).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }
}
