// Stand-in for Mintegral SDK (ad SDK, not served): MBBidRewardVideoHandler; loadFromBid fills or fails as ads.fill says, showFromBid runs show, video complete and close (watched to the end), callbacks on the main Looper.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mbridge.msdk.video.bt.module.orglistener.g;

public class MBBidRewardVideoHandler {
    private final MBridgeIds ids;
    private g listener;
    private boolean ready;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(g listener) {
        this.listener = listener;
    }

    /**
     * The bid token is ignored, so any token loads.
     */
    public void loadFromBid(String bidToken) {
        boolean fill = Boolean.getBoolean("ads.fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            if (!fill) {
                listener.onVideoLoadFail(ids, "no fill");
                return;
            }
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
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
            // Clicks and end cards are never reported by this stub.
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
