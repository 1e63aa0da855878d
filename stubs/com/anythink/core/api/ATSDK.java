// Stand-in for TopOn SDK (ad SDK, not served): ATSDK; init has nothing to set up, ads load at once.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {}

    public static void setNetworkLogDebug(boolean debug) {}

    public static void init(Context context, String appId, String appKey) {}
}
