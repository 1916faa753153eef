// Stand-in for the Audience Network SDK's NativeAd (see AudienceNetworkAds): a filled ad's
// headline names its placement.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answer(() -> AudienceNetworkAds.tell(this, listener));
    }

    public String getAdHeadline() {
        return "Test ad " + placementId;
    }
}
