// Stand-in for Adjust's AdjustAttribution: the network comes from the Adjust stand-in's setting, the rest are not known.
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String fbInstallReferrer;

    public AdjustAttribution(String network) {
        this.network = network;
    }
}
