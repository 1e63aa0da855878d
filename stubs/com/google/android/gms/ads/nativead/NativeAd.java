// Stand-in for Google Mobile Ads SDK (ad SDK, not served): NativeAd; its impression and paid event come when a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.StandInAd;

public class NativeAd extends StandInAd {
    private final String adUnitId;
    private final AdListener listener;
    private boolean shown;

    public NativeAd(String adUnitId, AdListener listener) {
        super(adUnitId);
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        return adUnitId;
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public String getPrice() {
        return "";
    }

    void recordShown() {
        if (shown) return;
        shown = true;
        post(() -> {
            listener.onAdImpression();
            firePaid();
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
