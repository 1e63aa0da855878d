// Stand-in for Pangle SDK (ad SDK, not served): PAGAdEcpmInfo; revenue is the text of the ads.value USD read at load.
package com.bytedance.sdk.openadsdk.api.model;

public class PAGAdEcpmInfo {
    private final String revenue;
    private final String adUnit;

    public PAGAdEcpmInfo(String adUnit) {
        this.revenue = String.valueOf(Double.parseDouble(System.getProperty("ads.value", "0")));
        this.adUnit = adUnit;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getAdUnit() {
        return adUnit;
    }

    /**
     * This is fixed here, while Pangle names the network that served the ad.
     */
    public String getAdnName() {
        return "pangle";
    }
}
