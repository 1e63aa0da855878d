// Stand-in for Google Mobile Ads SDK (ad SDK, not served): RewardItem, the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Has no amount or type, unlike the SDK's RewardItem.
 */
public class RewardItem {
    RewardItem() {}
}
