// Stand-in for Mintegral SDK (ad SDK, not served): BidManager; a bid wins or fails as the system property ads.fill says (on the main Looper), a won bid's price is ads.value USD as eCPM.
package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class BidManager {
    private BidListennning listener;

    /**
     * Unit and placement are ignored here, so every unit bids alike.
     */
    public BidManager(String unitId, String placementId) {}

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        BidResponsed response = Boolean.getBoolean("ads.fill")
                ? new BidResponsed(String.valueOf(Double.parseDouble(System.getProperty("ads.value", "0")) * 1000), UUID.randomUUID().toString())
                : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response != null) listener.onSuccessed(response);
            else listener.onFailed("no bid");
        });
    }
}
