// Stand-in for Pangle SDK (ad SDK, not served): PAGInterstitialAdInteractionCallback.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public interface PAGInterstitialAdInteractionCallback {
    void onAdShowed();

    void onAdShowFailed(PAGErrorModel model);

    void onAdClicked();

    void onAdDismissed();

    void onAdReturnRevenue(PAGAdEcpmInfo info);
}
