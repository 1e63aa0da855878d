// Stand-in for Google Mobile Ads SDK (ad SDK, not served): AdapterResponseInfo, the ad source that filled.
package com.google.android.gms.ads;

/**
 * Holds only these three names; the SDK also reports adapter class, latency and error.
 */
public class AdapterResponseInfo {
    private final String adSourceName;
    private final String adSourceId;
    private final String adSourceInstanceName;

    public AdapterResponseInfo(String adSourceName, String adSourceId, String adSourceInstanceName) {
        this.adSourceName = adSourceName;
        this.adSourceId = adSourceId;
        this.adSourceInstanceName = adSourceInstanceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceInstanceName() {
        return adSourceInstanceName;
    }
}
