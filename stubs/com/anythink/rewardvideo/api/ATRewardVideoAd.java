// Stand-in for TopOn SDK (ad SDK, not served): ATRewardVideoAd; a load fills or fails as the system property ads.fill says, callbacks come on the main Looper, show runs play start, play end, reward and close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATAdInfo info = Boolean.getBoolean("ads.fill") ? new ATAdInfo(placementId) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = info;
            if (info != null) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailed(new AdError("4001", "No fill"));
        });
    }

    public boolean isAdReady() {
        return ready != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        ATAdInfo info = ready;
        if (info == null) return;
        ready = null;
        // The four callbacks come in one batch here, without any playback, so the reward always
        // fires; click and play-failure callbacks never do.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
