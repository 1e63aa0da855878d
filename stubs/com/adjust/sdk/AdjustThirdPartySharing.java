// Stand-in for Adjust's AdjustThirdPartySharing: keeps the enabled flag and granular options (partner, key, value).
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AdjustThirdPartySharing {
    public final Boolean isEnabled;
    public final List<String[]> granularOptions = new ArrayList<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        granularOptions.add(new String[]{partnerName, key, value});
    }
}
