/*
 * Creates an AdMob interstitial for the context supplied at construction, sets its unit ID from
 * AppDetail.ad_inter1 and requests an ad. The load happens only when Const.isadd equals "admob",
 * ignoring case.
 */
package jalrolix.statuscollections.enjoyentertain;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;

public class AdInterManager {


    public Context mcontext;
    /**
     * The field is static, so each new manager replaces the interstitial that every caller sees.
     */
    public static InterstitialAd Interad;

    public void SetAddata() {

        Interad = new InterstitialAd(mcontext);

        Interad.setAdUnitId(AppDetail.ad_inter1);

        Requestad();

    }
    public AdInterManager(Context activity) {

        mcontext = activity;
        SetAddata();
    }

    public void Requestad() {
        if (Const.isadd.equalsIgnoreCase("admob")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Interad.loadAd(adRequest);
        }
    }


}
