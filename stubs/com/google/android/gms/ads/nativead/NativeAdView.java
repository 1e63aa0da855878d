// Stand-in for Google Mobile Ads SDK (ad SDK, not served): NativeAdView; setting an ad on it counts the ad's paid event.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        // Nothing is bound or drawn here, unlike the SDK.
        ad.recordShown();
    }
}
