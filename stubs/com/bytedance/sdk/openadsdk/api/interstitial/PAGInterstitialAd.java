// Stand-in for Pangle SDK (ad SDK, not served): PAGInterstitialAd; a load fills or fails as the system property ads.fill says, callbacks come on the main Looper, show runs showed, revenue and dismissed once.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.model.PAGRevenueInfo;

public class PAGInterstitialAd {
    private final PAGRevenueInfo revenueInfo;
    private PAGInterstitialAdInteractionCallback callback;
    private boolean shown;

    private PAGInterstitialAd(String adUnitId) {
        revenueInfo = new PAGRevenueInfo(adUnitId);
    }

    public static void loadAd(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGInterstitialAd ad = Boolean.getBoolean("ads.fill") ? new PAGInterstitialAd(adUnitId) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) listener.onAdLoaded(ad);
            else listener.onError(20001, "no ad");
        });
    }

    public PAGRevenueInfo getPAGRevenueInfo() {
        return revenueInfo;
    }

    public boolean isReady() {
        return !shown;
    }

    public void setAdInteractionCallback(PAGInterstitialAdInteractionCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        // The callbacks come in one batch here, without any display, and onAdClicked never fires;
        // a second show gets onAdShowFailed instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (again) {
                callback.onAdShowFailed(new PAGErrorModel(-1, "ad has been shown"));
                return;
            }
            callback.onAdShowed();
            callback.onAdReturnRevenue(revenueInfo.getShowEcpm());
            callback.onAdDismissed();
        });
    }
}
