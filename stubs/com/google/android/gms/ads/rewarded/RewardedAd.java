// Stand-in for Google Mobile Ads SDK (ad SDK, not served): RewardedAd, loads as ads.fill says; show grants the reward before dismissing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.FullScreenAd;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(adUnitId, callback, RewardedAd::new);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward always fires without the user watching, and the activity is ignored.
        present(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
