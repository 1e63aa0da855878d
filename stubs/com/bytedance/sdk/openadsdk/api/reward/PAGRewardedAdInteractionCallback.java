// Stand-in for Pangle SDK (ad SDK, not served): PAGRewardedAdInteractionCallback.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGRewardedAdInteractionCallback {
    public void onAdShowed() {}

    public void onAdShowFailed(PAGErrorModel errorModel) {}

    public void onAdClicked() {}

    public void onAdDismissed() {}

    public void onAdReturnRevenue(PAGAdEcpmInfo info) {}

    public void onUserEarnedReward(PAGRewardItem item) {}

    public void onUserEarnedRewardFail(PAGErrorModel errorModel) {}
}
