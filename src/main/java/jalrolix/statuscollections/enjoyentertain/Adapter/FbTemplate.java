/*
 * Loads Facebook Audience Network ads into slots that a shimmer placeholder covers until an ad
 * arrives. The banner method builds a 50 dp high AdView and adds it to the container before
 * loading it. Its listener logs errors, and on load it stops the shimmer and hides the
 * placeholder. The native method loads a NativeAd and, only on load, fills the given layout with a
 * text view holding the ad's headline. On an error, both methods leave the shimmer running and the
 * placeholder shown.
 */
package jalrolix.statuscollections.enjoyentertain.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Facebook Audience Network banners and native ads for the ad slots. Once an ad loads, the
 * shimmer stops and the placeholder rel is hidden.
 */
public class FbTemplate {

    /**
     * Log tag for load errors from both kinds of ad.
     */
    private static final String TAG = "FbTemplate";

    public static void createFBLoadBanner(Activity activity, RelativeLayout adContainer, String placementId,
                                          final ShimmerFrameLayout shimmer, final RelativeLayout rel) {
        AdView adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                shimmer.stopShimmerAnimation();
                rel.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The view is added to the container before loadAd, so it is already in place when
        // onAdLoaded hides the placeholder.
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Loads a native ad; once loaded, its headline is put into nativeAdLayout and adContainer,
     * which holds that layout, is shown.
     */
    public static void loadNativeAd(final Context context, final NativeAdLayout nativeAdLayout, String placementId,
                                    final ShimmerFrameLayout shimmer, final RelativeLayout rel,
                                    final LinearLayout adContainer) {
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                shimmer.stopShimmerAnimation();
                rel.setVisibility(View.GONE);
                TextView headline = new TextView(context);
                headline.setText(nativeAd.getAdHeadline());
                // Clearing first keeps a single headline in the layout if onAdLoaded runs more
                // than once.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(headline);
                // The container is shown only here, so a failed load leaves it as the caller set
                // it.
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
