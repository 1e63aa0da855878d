// Stand-in for Pangle SDK (ad SDK, not served): PAGRewardItem, the reward a rewarded ad grants.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
    PAGRewardItem() {}
}
