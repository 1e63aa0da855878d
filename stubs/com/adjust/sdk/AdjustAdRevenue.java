// Stand-in for Adjust's AdjustAdRevenue: keeps what it is given.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdjustAdRevenue {
    public final String source;
    public Double revenue;
    public String currency;
    public String adRevenueUnit;
    public String adRevenueNetwork;
    public String adRevenuePlacement;
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueUnit(String unit) {
        adRevenueUnit = unit;
    }

    public void setAdRevenueNetwork(String network) {
        adRevenueNetwork = network;
    }

    public void setAdRevenuePlacement(String placement) {
        adRevenuePlacement = placement;
    }

    /**
     * Keeps any key and value, even null or empty, replacing an earlier value; Adjust's own class
     * drops invalid parameters.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }
}
