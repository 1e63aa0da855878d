// Stand-in for Mintegral SDK (ad SDK, not served): BidListennning, the result of a bid.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String error);

    void onSuccessed(BidResponsed bidResponse);
}
