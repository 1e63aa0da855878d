// Stand-in for Mintegral SDK (ad SDK, not served): RewardInfo handed on close; whether the video was watched to the end.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
