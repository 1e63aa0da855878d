// Stand-in for Mintegral SDK (ad SDK, not served): BidResponsed, a won bid: its token and price (eCPM text, ads.value USD * 1000).
package com.mbridge.msdk.mbbid.out;

public class BidResponsed {
    private final String price;
    private final String bidToken;

    public BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }
}
