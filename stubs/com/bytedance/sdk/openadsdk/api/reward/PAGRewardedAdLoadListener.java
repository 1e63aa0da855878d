// Stand-in for Pangle SDK (ad SDK, not served): PAGRewardedAdLoadListener.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
