// Stand-in for Mintegral SDK (ad SDK, not served): MBBidNewInterstitialHandler; loadFromBid fills or fails as ads.fill says, showFromBid runs show and close, callbacks on the main Looper.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * The bid token is ignored, so any token loads.
     */
    public void loadFromBid(String bidToken) {
        boolean fill = Boolean.getBoolean("ads.fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            if (fill) listener.onResourceLoadSuccess(ids);
            else listener.onResourceLoadFail(ids, "no fill");
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
        boolean wasReady = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wasReady) {
                listener.onShowFail(ids, "ad not ready");
                return;
            }
            // Clicks are never reported by this stub.
            listener.onAdShow(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
