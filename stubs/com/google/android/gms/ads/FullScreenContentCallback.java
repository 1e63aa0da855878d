// Stand-in for Google Mobile Ads SDK (ad SDK, not served): FullScreenContentCallback, the show events of a full-screen ad.
package com.google.android.gms.ads;

/**
 * The SDK's callback also has onAdImpression, absent in this stub.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}
}
