// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: ad requests
// never reach a network. Every load answers on the main thread: no fill, unless a test has set
// testFill, in which case the ad loads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    /** Set only by tests: when true, every AdMob load fills. */
    public static boolean testFill;

    private AdRequest() {
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
