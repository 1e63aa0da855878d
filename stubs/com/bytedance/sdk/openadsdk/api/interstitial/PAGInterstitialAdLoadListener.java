// Stand-in for Pangle SDK (ad SDK, not served): PAGInterstitialAdLoadListener.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
