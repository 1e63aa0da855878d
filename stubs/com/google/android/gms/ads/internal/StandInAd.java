// Stand-in for Google Mobile Ads SDK (ad SDK, not served): what its ads share: a load fills or fails as the system property ads.fill says, a filled ad is worth ads.value USD (in micros), callbacks come on the main Looper.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.function.Function;

public abstract class StandInAd {
    private final long valueMicros;
    private final ResponseInfo responseInfo;
    private OnPaidEventListener paidListener;

    protected StandInAd(String adUnitId) {
        // The value is fixed when the ad is built, for example ads.value 0.25 giving 250000
        // micros; a non-numeric ads.value throws NumberFormatException here, which no SDK ad does.
        valueMicros = Math.round(Double.parseDouble(System.getProperty("ads.value", "0")) * 1_000_000);
        responseInfo = new ResponseInfo(adUnitId, valueMicros);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean fills() {
        return Boolean.getBoolean("ads.fill");
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Posts the load result: the ad that make gives when ads.fill is true, else a no-fill error. */
    protected static <T> void deliver(String adUnitId, AdLoadCallback<T> callback, Function<String, T> make) {
        T ad = fills() ? make.apply(adUnitId) : null;
        post(() -> {
            if (ad != null) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(noFill());
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    protected void firePaid() {
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(valueMicros));
    }
}
