// Stand-in for the Audience Network SDK's NativeAdListener (see AudienceNetworkAds).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
