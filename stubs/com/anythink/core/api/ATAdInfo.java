// Stand-in for TopOn SDK (ad SDK, not served): ATAdInfo of a filled ad; publisherRevenue is the ads.value USD read at load.
package com.anythink.core.api;

public class ATAdInfo {
    private final double publisherRevenue;
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.publisherRevenue = Double.parseDouble(System.getProperty("ads.value", "0"));
        this.placementId = placementId;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }

    /**
     * This is fixed at zero here, while TopOn reports the network that filled.
     */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getNetworkName() {
        return "TopOn";
    }
}
