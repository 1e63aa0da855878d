// Stand-in for Google Mobile Ads SDK (ad SDK, not served): InitializationStatus; the stand-in has no mediation adapters.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
