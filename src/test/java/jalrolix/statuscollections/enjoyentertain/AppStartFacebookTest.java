/*
 * Starts the app against a config that differs from the stock answer only in its network switch.
 * It checks that start-up loads an Audience Network interstitial with this package's placement,
 * and that showing it marks the splash ad as shown and opens the home screen.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.AllAds.FbAdManager;

/** App start with a config that gives this package the Audience Network. */
public class AppStartFacebookTest extends AppTest {

    @BeforeClass
    public static void pointAtLocalConfigServer() throws Exception {
        // The edited copy goes to a temp file, so the shared config file stays unchanged for the
        // other tests.
        Path answer = Files.createTempFile("adconfig", ".json");
        // The replace needs the exact key, spacing and value as they appear in the file. If the
        // text differs, nothing is replaced and the app starts on AdMob.
        Files.writeString(answer, Files.readString(Paths.get("stubs/adconfig.json"))
                .replace("\"isadd\": \"admob\"", "\"isadd\": \"facebook\""));
        serveConfig(answer);
        AudienceNetworkAds.testFill = true;
    }

    @Test
    public void preparesTheAudienceNetworkInterstitialThatOpensHome() throws Exception {
        waitUntil(() -> FbAdManager.FbInterstial != null && FbAdManager.FbInterstial.isAdLoaded());
        assertEquals("local-fb-inter-1", AppDetail.fb_inter1);

        FbAdManager.FbInterstial.show();
        assertTrue(Const.isShowadssplash);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }
}
