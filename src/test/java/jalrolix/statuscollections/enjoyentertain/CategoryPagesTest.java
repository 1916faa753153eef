/*
 * Drives a category's detail screen end to end. The home screen's first category tile is tapped,
 * the intent it starts is used to launch the detail activity, and the video and wallpaper pages
 * are found by their pager tags. Tests swipe the pages' RecyclerViews, tap their download and
 * share cards, and check the recorded DownloadManager requests, toasts and started intents.
 * Download completion is simulated by calling each registered receiver directly.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import jalrolix.statuscollections.enjoyentertain.Adapter.CAtegoryDetailActivity;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;

public class CategoryPagesTest extends AppTest {

    /**
     * Page indices, matching the detail adapter's positions 0 for videos and 1 for wallpapers.
     */
    private static final int VIDEOS = 0;
    private static final int WALLPAPERS = 1;

    @Before
    public void publicFoldersInsideExternalStorage() {
        // As on a device, where FileProvider's external-path holds the public Download folder.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Taps the Love category (five items) on the home screen: the intent that opens it. */
    private static Intent tapLove() {
        RecyclerView categories = launch(MainActivity.class).findViewById(R.id.rv_home_cat);
        categories.getChildAt(0).findViewById(R.id.rl_cat).performClick();
        // The tap only records the intent; no detail screen exists until a caller passes this
        // intent to launch.
        return started();
    }

    private static CAtegoryDetailActivity openLove() {
        return launch(CAtegoryDetailActivity.class, tapLove());
    }

    private static RecyclerView pager(CAtegoryDetailActivity detail, int page) {
        return page(detail, page).getView().findViewById(R.id.recycler);
    }

    private static void swipeTo(RecyclerView pager, int position) {
        // Smooth scrolling runs on the main looper, so idle lets it settle before the next check.
        pager.smoothScrollToPosition(position);
        idle();
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static ShadowDownloadManager.ShadowRequest lastDownload() {
        ShadowDownloadManager downloads = downloads();
        // Requests are read by index, with the newest last.
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
    }

    @Test
    public void videoPagePlaysPausesAndReleasesAsTheUserSwipes() throws Exception {
        Intent open = tapLove();
        // The tap has already filled dataModels3, so the first item is known before the detail
        // screen is built, and its frame can be registered before the thumbnail task asks for it.
        AppDataModel first = Const.dataModels3.get(0);
        // The frame's height of 6 is what later proves that the thumbnail shows this exact frame.
        ShadowMediaMetadataRetriever.addFrame(first.getVideo(), 1, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        RecyclerView pager = pager(launch(CAtegoryDetailActivity.class, open), VIDEOS);

        View page = pager.getChildAt(0);
        VideoView video = page.findViewById(R.id.video_view);
        assertEquals(first.getVideo(), shadowOf(video).getVideoURIString());
        ImageView thumb = page.findViewById(R.id.img_thumb);
        // The frame is fetched on a background task, so the test polls until the ImageView gets a
        // drawable.
        waitUntil(() -> thumb.getDrawable() != null);
        assertEquals(6, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight());

        // The shown page plays at once; a tap pauses it and the next one plays it again.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        page.findViewById(R.id.img_play).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        page.findViewById(R.id.img_play).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        swipeTo(pager, 1);
        // Swiping away stops the old page's video rather than just pausing it.
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
        View next = pager.getChildAt(0);
        // After the swipe, child 0 of the RecyclerView is the page now shown, that of the second
        // item.
        assertEquals(Const.dataModels3.get(1).getVideo(),
                shadowOf((VideoView) next.findViewById(R.id.video_view)).getVideoURIString());
        // No frame can be had for this video: the thumbnail stays empty.
        assertNull(((ImageView) next.findViewById(R.id.img_thumb)).getDrawable());
        assertTrue(((VideoView) next.findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void blankVideoFallsBackToTheDefaultUrl() {
        Intent open = tapLove();
        // The blank value is set after the tap and before launch, so the video page reads it when
        // it binds.
        Const.dataModels3.get(0).setVideo(" ");
        RecyclerView pager = pager(launch(CAtegoryDetailActivity.class, open), VIDEOS);
        VideoView video = pager.getChildAt(0).findViewById(R.id.video_view);
        assertEquals("http://media.example//vidstatusimages/shiva5.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void videoDownloadAndShareHandOverTheFile() {
        CAtegoryDetailActivity detail = openLove();
        RecyclerView pager = pager(detail, VIDEOS);
        AppDataModel item = Const.dataModels3.get(0);

        pager.getChildAt(0).findViewById(R.id.cardDownload).performClick();
        // File names are the item's name plus .mp4 for videos; wallpapers use .png.
        assertDownload(item.getVideo(), item.getName() + ".mp4");

        // Share starts a download of its own, and the chooser appears only after that download
        // completes.
        pager.getChildAt(0).findViewById(R.id.cardShare).performClick();
        assertSharedOnCompletion(detail, item.getName() + ".mp4", "video/*");
    }

    @Test
    public void downloadAfterASwipeIsNamedAfterTheShownItem() {
        RecyclerView pager = pager(openLove(), VIDEOS);
        // After the swipe, the download must use the item now shown, not the one bound first.
        swipeTo(pager, 1);

        pager.getChildAt(0).findViewById(R.id.cardDownload).performClick();
        assertDownload(Const.dataModels3.get(1).getVideo(), Const.dataModels3.get(1).getName() + ".mp4");
    }

    @Test
    public void aSwipeBeforeTheDownloadEndsKeepsTheTappedItem() {
        CAtegoryDetailActivity detail = openLove();
        String name = Const.dataModels3.get(0).getName();
        // The same check runs on both pages: share item 0, swipe to item 1 before completion, and
        // the shared file must still be item 0's.
        for (int page : new int[] {VIDEOS, WALLPAPERS}) {
            RecyclerView pager = pager(detail, page);
            pager.getChildAt(0).findViewById(R.id.cardShare).performClick();
            swipeTo(pager, 1);
            assertSharedOnCompletion(detail, name + (page == VIDEOS ? ".mp4" : ".png"), page == VIDEOS ? "video/*" : "image/*");
        }
    }

    @Test
    public void eachPageSharesOnlyItsOwnSharedDownload() {
        CAtegoryDetailActivity detail = openLove();
        View video = pager(detail, VIDEOS).getChildAt(0);
        View wallpaper = pager(detail, WALLPAPERS).getChildAt(0);
        // Earlier started activities are cleared so that assertNull sees only what the completions
        // start.
        shadowOf(app()).clearNextStartedActivities();

        // Two orders: share on the video page while downloading on the wallpaper page, then the
        // reverse.
        for (View[] pages : new View[][] {{video, wallpaper}, {wallpaper, video}}) {
            pages[0].findViewById(R.id.cardShare).performClick();
            long shared = lastId();
            pages[1].findViewById(R.id.cardDownload).performClick();
            // The other page's file is done first: the sharing page waits for its own.
            complete(detail, lastId());
            assertNull(started());
            complete(detail, shared);
            assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        }

        // Share and download on the same page. Completing only the later, plain download must not
        // open the chooser for the share still pending, yet the completion toast still names item
        // 0.
        for (View page : new View[] {video, wallpaper}) {
            page.findViewById(R.id.cardShare).performClick();
            page.findViewById(R.id.cardDownload).performClick();
            complete(detail, lastId());
            assertNull(started());
            assertEquals(Const.dataModels3.get(0).getName() + " Download Complete", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void everyItemOfALongCategoryHasAPage() {
        Intent open = tapLove();
        // Six extra items grow the list from 5 to 11, so the last item has index 10 and its URLs
        // end in 10.
        for (int i = 5; i < 11; i++) {
            AppDataModel item = new AppDataModel();
            item.setName("Item " + i);
            item.setImage("https://media.example/" + i + ".png");
            item.setVideo("https://media.example/" + i + ".mp4");
            Const.dataModels3.add(item);
        }
        CAtegoryDetailActivity detail = launch(CAtegoryDetailActivity.class, open);
        for (int page : new int[] {VIDEOS, WALLPAPERS}) {
            RecyclerView pager = pager(detail, page);
            // Scrolls to the adapter's last row, whatever its count, so the check reaches the end
            // of the list.
            pager.scrollToPosition(pager.getAdapter().getItemCount() - 1);
            idle();
            pager.getChildAt(0).findViewById(R.id.cardDownload).performClick();
            // The last row downloads item 10, which shows that every added item got a page.
            assertEquals("https://media.example/10" + (page == VIDEOS ? ".mp4" : ".png"), lastDownload().getUri().toString());
        }
    }

    @Test
    public void theCategorysDownloadReceiversLastAsLongAsItsPages() {
        ActivityController<CAtegoryDetailActivity> detail = Robolectric.buildActivity(CAtegoryDetailActivity.class, tapLove()).setup();
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // One download receiver per page.
        assertEquals(2, shadowOf(app()).getReceiversForIntent(complete).size());
        // Turning the screen makes both pages anew.
        detail.recreate();
        // After recreate the count is still 2, so the old pages' receivers were removed as the new
        // ones registered.
        assertEquals(2, shadowOf(app()).getReceiversForIntent(complete).size());
        detail.pause().stop().destroy();
        // Destroying the activity unregisters both receivers.
        assertEquals(0, shadowOf(app()).getReceiversForIntent(complete).size());
    }

    @Test
    public void wallpaperPageShowsDownloadsAndSharesTheImage() throws Exception {
        Intent open = tapLove();
        AppDataModel item = Const.dataModels3.get(0);
        // A real PNG is served so that Glide can decode it and give the ImageView a drawable.
        item.setImage(servedPng());
        CAtegoryDetailActivity detail = launch(CAtegoryDetailActivity.class, open);
        RecyclerView pager = pager(detail, WALLPAPERS);
        ImageView shown = pager.getChildAt(0).findViewById(R.id.wallimage);
        waitUntil(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());

        pager.getChildAt(0).findViewById(R.id.cardDownload).performClick();
        assertDownload(item.getImage(), item.getName() + ".png");

        pager.getChildAt(0).findViewById(R.id.cardShare).performClick();
        assertSharedOnCompletion(detail, item.getName() + ".png", "image/*");
    }

    private static void assertDownload(String url, String file) {
        ShadowDownloadManager.ShadowRequest request = lastDownload();
        assertEquals(url, request.getUri().toString());
        // The path is passed as the message so that a failure shows the actual destination.
        assertTrue(request.getDestination().getPath(), request.getDestination().getPath().endsWith("/hojo status/" + file));
        assertEquals("Download Started Successfully", ShadowToast.getTextOfLatestToast());
    }

    private static long lastId() {
        // Takes the newest request's index as its download id: with three requests, the last id is
        // 2.
        return downloads().getRequestCount() - 1L;
    }

    /** Delivered as a device does, with the activity the receivers were registered on. */
    private static void complete(Activity detail, long id) {
        // Every receiver gets the same intent, so each one must compare the id itself to ignore
        // other downloads.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(complete)) {
            receiver.onReceive(detail, complete);
        }
    }

    private static void assertSharedOnCompletion(Activity detail, String file, String type) {
        complete(detail, lastId());

        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file is handed over through the app's FileProvider authority, the package name plus
        // .provider, and the flag check below confirms read access is granted.
        assertEquals(app().getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/hojo status/" + file));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The toast drops the extension: a file Rose.png gives "Rose Download Complete".
        assertEquals(file.substring(0, file.lastIndexOf('.')) + " Download Complete", ShadowToast.getTextOfLatestToast());
    }
}
