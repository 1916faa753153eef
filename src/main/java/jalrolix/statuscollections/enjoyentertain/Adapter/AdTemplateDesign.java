package jalrolix.statuscollections.enjoyentertain.Adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob banners for the screens' ad slots.
 */
public class AdTemplateDesign {

    /**
     * Puts an anchored adaptive banner as wide as the screen into adContainer and loads it. Once
     * it loads, the shimmer stops and the placeholder rel is hidden.
     */
    public static void creteadadaptiveBanner(Activity activity, RelativeLayout adContainer, String adUnitId,
                                             final ShimmerFrameLayout shimmer, final RelativeLayout rel) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                (int) (metrics.widthPixels / metrics.density)));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                shimmer.stopShimmerAnimation();
                rel.setVisibility(View.GONE);
            }
        });
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
