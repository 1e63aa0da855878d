// Stand-in for Pangle SDK (ad SDK, not served): PAGRevenueInfo, the winning and the shown eCPM of an ad (one and the same here).
package com.bytedance.sdk.openadsdk.api.model;

public class PAGRevenueInfo {
    private final PAGAdEcpmInfo ecpm;

    public PAGRevenueInfo(String adUnit) {
        ecpm = new PAGAdEcpmInfo(adUnit);
    }

    public PAGAdEcpmInfo getWinEcpm() {
        return ecpm;
    }

    public PAGAdEcpmInfo getShowEcpm() {
        return ecpm;
    }
}
