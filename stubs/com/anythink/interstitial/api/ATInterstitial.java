// Stand-in for TopOn SDK (ad SDK, not served): ATInterstitial; a load fills or fails as the system property ads.fill says, callbacks come on the main Looper, show runs show, video start/end and close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATAdInfo info = Boolean.getBoolean("ads.fill") ? new ATAdInfo(placementId) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = info;
            if (info != null) listener.onInterstitialAdLoaded();
            else listener.onInterstitialAdLoadFail(new AdError("4001", "No fill"));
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
        // The four callbacks come in one batch here, without any display; onInterstitialAdClicked
        // and onInterstitialAdVideoError never fire.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
