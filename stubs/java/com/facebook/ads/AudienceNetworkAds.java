// Stand-in for Facebook's Audience Network SDK, which no registry here serves: ad requests never
// reach a network. Every load answers on the main thread: no fill, unless a test has set testFill,
// in which case the ad loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    /** Set only by tests: when true, every Audience Network load fills. */
    public static boolean testFill;

    public static void initialize(Context context) {
        // Nothing to set up: no ad network is reached.
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static void tell(Ad ad, AdListener listener) {
        if (listener == null) {
            return;
        }
        if (testFill) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, AdError.NO_FILL);
        }
    }
}
