// Stand-in for Google Mobile Ads SDK (ad SDK, not served): AdLoader for native ads; a load fills or fails as ads.fill says.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.StandInAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        NativeAd ad = StandInAd.fills() ? new NativeAd(adUnitId) : null;
        // The request is ignored, and both outcomes are posted, never delivered during the loadAd
        // call.
        StandInAd.post(() -> {
            if (ad == null) {
                adListener.onAdFailedToLoad(StandInAd.noFill());
                return;
            }
            if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
            adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {};

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped; the SDK applies them to loaded native ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
