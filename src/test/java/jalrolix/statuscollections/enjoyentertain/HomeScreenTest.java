/*
 * Covers the home screen reached through the package's launcher intent: the category row and
 * wallpaper pager it fills from shipped data, the storage permission it requests, the banner slot
 * that alternates between launches, and the popup power menu. Its five menu entries rate, share,
 * open more apps, open the policy and exit. Each test drives views and then checks the intents,
 * toasts and permission requests the screen produced, mostly through Robolectric shadows.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.AllAds.Policy_App;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;

public class HomeScreenTest extends AppTest {

    /**
     * Goes through the manifest's launcher intent rather than naming MainActivity, so a change of
     * launcher activity fails here first and the screen receives the intent a device would give
     * it.
     */
    private MainActivity launchHome() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return launch(MainActivity.class, intent);
    }

    @Test
    public void homeShowsShippedCategoriesAndItems() {
        MainActivity home = launchHome();

        RecyclerView categories = home.findViewById(R.id.rv_home_cat);
        assertEquals(4, categories.getAdapter().getItemCount());
        View first = categories.getChildAt(0);
        assertEquals("Love", ((TextView) first.findViewById(R.id.tv_cat_title)).getText().toString());

        EnchantedViewPager pager = home.findViewById(R.id.infinitViewPager);
        // Ten pager pages, and every shown image must come from Const.dataModels, so the pager
        // picks its wallpapers from that list.
        assertEquals(10, pager.getAdapter().getCount());
        for (AppDataModel shown : home.wallsdata) {
            assertTrue(Const.dataModels.stream().anyMatch(d -> d.getImage().equals(shown.getImage())));
        }
        // Only the first entry of the last permission request is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bannerShowsOnEveryOtherLaunch() {
        // Banner state carries across launches within one test: the first launch shows the slot,
        // the second hides it and the third shows it again.
        MainActivity first = launchHome();
        assertEquals(View.VISIBLE, first.findViewById(R.id.forbanner).getVisibility());
        ViewGroup slot = first.findViewById(R.id.adMobView);
        // The slot holds a com.facebook.ads AdView added at index 0.
        assertTrue(slot.getChildAt(0) instanceof AdView);
        // No ad fills: the placeholder stays.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rel1).getVisibility());

        assertEquals(View.GONE, launchHome().findViewById(R.id.forbanner).getVisibility());
        assertEquals(View.VISIBLE, launchHome().findViewById(R.id.forbanner).getVisibility());
    }

    @Test
    public void pagerPageOpensItsImage() {
        MainActivity home = launchHome();
        EnchantedViewPager pager = home.findViewById(R.id.infinitViewPager);

        // The first pager child stands for page 0, whose image URL must arrive as the Imgurl extra
        // of the Imageviewactivity intent.
        pager.getChildAt(0).performClick();

        Intent opened = started();
        assertEquals(Imageviewactivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(home.wallsdata.get(0).getImage(), opened.getStringExtra("Imgurl"));
    }

    @Test
    public void allCategoriesButtonOpensCategoryScreen() {
        launchHome().findViewById(R.id.button_cat_all).performClick();
        assertEquals(CategoryActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void popupMenuItemsDoWhatTheySay() {
        MainActivity home = launchHome();
        home.findViewById(R.id.popp).performClick();
        // powerMenu is read straight from the activity field, so it has to stay reachable from
        // tests.
        assertTrue(home.powerMenu.isShowing());

        clickMenu(home, 0);
        assertEquals("Rate Us", ShadowToast.getTextOfLatestToast());
        // Rate Us toasts first and then opens the market: link for this package.
        assertEquals("market://details?id=" + app().getPackageName(), started().getDataString());

        clickMenu(home, 1);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share goes through a chooser whose wrapped intent carries the store link for this
        // package inside its text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + app().getPackageName()));

        clickMenu(home, 2);
        assertEquals(AppDetail.app_moreapp, started().getDataString());

        clickMenu(home, 3);
        assertEquals(Policy_App.class.getName(), started().getComponent().getClassName());

        // Exit is checked last because it finishes the activity; the assertFalse first shows that
        // none of the earlier entries did.
        assertFalse(home.isFinishing());
        clickMenu(home, 4);
        assertEquals("Exit From App", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateUsWithoutStoreToasts() {
        MainActivity home = launchHome();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents no
        // activity resolves, as on a device without the store, so the market link fails and the
        // screen falls back to this toast.
        shadowOf(app()).checkActivities(true);
        clickMenu(home, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the row as the list's item listener sees it, with a null view and the position
     * doubling as the row id.
     */
    private static void clickMenu(MainActivity home, int position) {
        home.powerMenu.getListView().performItemClick(null, position, position);
        idle();
    }
}
