// Stand-in for Google Mobile Ads SDK (ad SDK, not served): MobileAds.initialize, which calls back on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.StandInAd;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The context is ignored and no adapters start; completion is always posted.
        StandInAd.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
