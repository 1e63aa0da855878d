// Stand-in for Google Mobile Ads SDK (ad SDK, not served): ResponseInfo of a filled ad; its extras hold the ad's value as "value_micros" (the stand-in's way to tell the price before the paid event).
package com.google.android.gms.ads;

import android.os.Bundle;

public class ResponseInfo {
    private final AdapterResponseInfo loaded;
    private final Bundle extras = new Bundle();

    public ResponseInfo(String adUnitId, long valueMicros) {
        // Source name and adapter are fixed here; the SDK reports whichever source served the ad.
        loaded = new AdapterResponseInfo("AdMob Network", adUnitId, adUnitId);
        extras.putLong("value_micros", valueMicros);
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }

    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }

    public Bundle getResponseExtras() {
        return extras;
    }
}
