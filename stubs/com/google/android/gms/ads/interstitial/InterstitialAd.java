// Stand-in for Google Mobile Ads SDK (ad SDK, not served): InterstitialAd, loads as ads.fill says.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, callback, InterstitialAd::new);
    }

    public void show(Activity activity) {
        // The activity is ignored and nothing is drawn.
        present(null);
    }
}
