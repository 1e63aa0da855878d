// Stand-in for Google Mobile Ads SDK (ad SDK, not served): AdListener, the events of an AdLoader's ad.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's class, this lacks onAdImpression and onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClicked() {}

    public void onAdClosed() {}
}
