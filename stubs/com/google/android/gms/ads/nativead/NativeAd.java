// Stand-in for Google Mobile Ads SDK (ad SDK, not served): NativeAd; its paid event comes when a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.internal.StandInAd;

public class NativeAd extends StandInAd {
    private final String adUnitId;
    private boolean shown;

    public NativeAd(String adUnitId) {
        super(adUnitId);
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        // The headline echoes the ad unit id, and body and price are always empty.
        return adUnitId;
    }

    public String getBody() {
        return "";
    }

    public String getPrice() {
        return "";
    }

    void recordShown() {
        if (shown) return;
        shown = true;
        post(this::firePaid);
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
