// Stand-in for Google Mobile Ads SDK (ad SDK, not served): AdLoadCallback, the load result of a full-screen ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
