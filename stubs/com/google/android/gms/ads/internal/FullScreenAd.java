// Stand-in for Google Mobile Ads SDK (ad SDK, not served): the show of its full-screen ads (app open, interstitial, rewarded): showed, paid event, reward, dismissed; a second show fails.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class FullScreenAd extends StandInAd {
    private FullScreenContentCallback contentCallback = new FullScreenContentCallback() {};
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        super(adUnitId);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback != null ? callback : new FullScreenContentCallback() {};
    }

    protected void present(Runnable reward) {
        boolean again = shown;
        shown = true;
        post(() -> {
            FullScreenContentCallback callback = contentCallback;
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            firePaid();
            if (reward != null) reward.run();
            // Dismissal follows at once, unlike the SDK, where it waits for the user to close the
            // ad.
            callback.onAdDismissedFullScreenContent();
        });
    }
}
