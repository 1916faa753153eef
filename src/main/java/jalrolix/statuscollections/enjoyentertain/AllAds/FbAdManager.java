/*
 * Builds one interstitial for a randomly chosen placement, keeps it in a static field shared with
 * MyApp, and starts loading it at once.
 */
package jalrolix.statuscollections.enjoyentertain.AllAds;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import java.util.Random;

public class FbAdManager {
    public static InterstitialAd FbInterstial;
    private Context ctx;

    public FbAdManager(Context context) {
        ctx = context;
        createAd();
    }


    public void createAd(){

        // Pick one of the two interstitial placements at random
        if (new Random().nextInt(1000) % 2 == 0) {
            FbInterstial = new InterstitialAd(ctx, AppDetail.fb_inter1);
        } else {
            FbInterstial = new InterstitialAd(ctx, AppDetail.fb_inter2);
        }


        requestfb1NewInterstitial();

    }

    public static void requestfb1NewInterstitial() {
        FbInterstial.loadAd();
    }
}
