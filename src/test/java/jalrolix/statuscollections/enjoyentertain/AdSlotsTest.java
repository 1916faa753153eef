package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;

import jalrolix.statuscollections.enjoyentertain.Adapter.CAtegoryDetailActivity;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;

/** The app's own after-ad code, with the stand-in networks switched to fill. */
public class AdSlotsTest extends AppTest {

    private static void assertBannerLoaded(Activity screen, Class<? extends View> adView) {
        assertEquals(View.GONE, screen.findViewById(R.id.rel1).getVisibility());
        assertTrue(adView.isInstance(((ViewGroup) screen.findViewById(R.id.adMobView)).getChildAt(0)));
    }

    @Test
    public void loadedBannersReplaceThePlaceholder() {
        Const.isadd = "admob";
        AdRequest.testFill = true;
        assertBannerLoaded(launch(CategoryActivity.class), com.google.android.gms.ads.AdView.class);

        Const.isadd = "facebook";
        AudienceNetworkAds.testFill = true;
        // KEY_BANNER skips the next screen opened: the one after it shows a banner again.
        launch(MainActivity.class);
        assertBannerLoaded(launch(Imageviewactivity.class), com.facebook.ads.AdView.class);
    }

    /** Opens the Love category, whose pagers have an ad row at position 4, and shows that row. */
    private static View adRow(int page) {
        RecyclerView categories = launch(MainActivity.class).findViewById(R.id.rv_home_cat);
        categories.getChildAt(0).findViewById(R.id.rl_cat).performClick();
        CAtegoryDetailActivity detail = launch(CAtegoryDetailActivity.class, started());
        RecyclerView pager = page(detail, page).getView().findViewById(R.id.recycler);
        pager.scrollToPosition(4);
        idle();
        return pager.getChildAt(0);
    }

    @Test
    public void admobNativeRowShowsTheAdInTheTemplate() {
        Const.isadd = "admob";
        AdRequest.testFill = true;
        View row = adRow(0);

        assertEquals(View.GONE, row.findViewById(R.id.rel2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.native_ad_container33).getVisibility());
        ViewGroup template = row.findViewById(R.id.nmu_tmp);
        assertTrue(((TextView) template.getChildAt(0)).getText().toString().startsWith("Test ad"));
    }

    @Test
    public void facebookNativeRowShowsTheAdInItsLayout() {
        AudienceNetworkAds.testFill = true;
        View row = adRow(1);

        assertEquals(View.GONE, row.findViewById(R.id.rel2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.nmu_tmp).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear).getVisibility());
        ViewGroup layout = row.findViewById(R.id.native_ad_container33);
        assertTrue(((TextView) layout.getChildAt(0)).getText().toString().startsWith("Test ad"));
    }

    @Test
    public void categoryOpensWhenTheInterstitialCloses() {
        AudienceNetworkAds.testFill = true;
        MainActivity home = launch(MainActivity.class);
        RecyclerView categories = home.findViewById(R.id.rv_home_cat);
        Const.dataModels3.clear();

        categories.getChildAt(1).findViewById(R.id.rl_cat).performClick();
        // The wait dialog is up; the ad shows after it and the category opens when it closes.
        assertTrue(Const.dataModels3.isEmpty());
        idle();

        assertEquals(3, Const.dataModels3.size());
        assertTrue(Const.dataModels3.stream().allMatch(d -> d.getVidcateid().equals("2")));
        assertEquals(CAtegoryDetailActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(Const.getPrefValue(home, Const.KEY_INTER));

        // A home built now loads no ad: the first tap opens the category and starts a load, and
        // the next tap shows that ad, after which the category opens too.
        categories = launch(MainActivity.class).findViewById(R.id.rv_home_cat);
        categories.getChildAt(0).findViewById(R.id.rl_cat).performClick();
        assertEquals(CAtegoryDetailActivity.class.getName(), started().getComponent().getClassName());
        idle();
        Const.dataModels3.clear();
        categories.getChildAt(1).findViewById(R.id.rl_cat).performClick();
        idle();
        assertEquals(3, Const.dataModels3.size());
        assertEquals(CAtegoryDetailActivity.class.getName(), started().getComponent().getClassName());
    }
}
