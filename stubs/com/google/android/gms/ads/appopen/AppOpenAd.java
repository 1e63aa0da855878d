// Stand-in for Google Mobile Ads SDK (ad SDK, not served): AppOpenAd and its load callback, loads as ads.fill says.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        deliver(adUnitId, callback, AppOpenAd::new);
    }

    public void show(Activity activity) {
        // The activity is ignored and nothing is drawn; only the FullScreenAd callbacks fire.
        present(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
