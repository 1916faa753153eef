/*
 * Serves the stock ad config, lets the real Application start, and waits up to ten seconds for its
 * AdMob interstitial to load. It then checks that the request named this package, that the
 * package's values were copied into AppDetail and Const, and that showing the ad opens the home
 * screen in a new task.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Paths;

import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;

public class AppStartTest extends AppTest {

    @BeforeClass
    public static void pointAtLocalConfigServer() throws Exception {
        serveConfig(Paths.get("stubs/adconfig.json"));
        // Set in class setup, before the application exists, so the interstitial requested at
        // start-up can fill.
        AdRequest.testFill = true;
    }

    @Test
    public void appliesThisPackagesEntryAndPreparesTheInterstitial() throws Exception {
        waitUntil(() -> AdInterManager.Interad != null && AdInterManager.Interad.isLoaded());
        assertEquals(app().getPackageName(), configServer.lastPackageName());
        // The other package's entry comes last in the answer and changes nothing.
        assertEquals("local-app-1", AppDetail.appid);
        assertEquals("local-admob-inter-1", AppDetail.ad_inter1);
        assertEquals("local-admob-banner-2", AppDetail.ad_banner2);
        assertEquals("local-fb-native-2", AppDetail.fb_native2);
        assertEquals("admob", Const.isadd);
        assertTrue(Const.isShow);

        assertTrue(AdInterManager.Interad.isLoaded());
        AdInterManager.Interad.show();
        Intent opened = started();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
