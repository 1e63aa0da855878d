// Stand-in for the Adjust SDK entry (com.adjust.sdk.Adjust): records what it is given in its public static fields;
// the adid comes from system property `adjust.adid`, the attribution network from `adjust.network` (unset: none known).
package com.adjust.sdk;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Adjust {
    public interface OnAdidReadListener {
        void onAdidRead(String adid);
    }

    public interface OnGoogleAdIdReadListener {
        void onGoogleAdIdRead(String googleAdId);
    }

    public interface OnAttributionReadListener {
        void onAttributionRead(AdjustAttribution attribution);
    }

    public static final List<AdjustEvent> events = new CopyOnWriteArrayList<>();
    public static final List<AdjustAdRevenue> adRevenues = new CopyOnWriteArrayList<>();
    public static final List<AdjustThirdPartySharing> thirdPartySharings = new CopyOnWriteArrayList<>();
    public static final Map<String, String> globalCallbackParameters = new ConcurrentHashMap<>();
    public static final Map<String, String> globalPartnerParameters = new ConcurrentHashMap<>();
    public static volatile AdjustConfig config;
    public static volatile boolean resumed;

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        // Events are only collected in the list here, and nothing is sent.
        events.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        thirdPartySharings.add(sharing);
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        globalCallbackParameters.put(key, value);
    }

    public static void addGlobalPartnerParameter(String key, String value) {
        globalPartnerParameters.put(key, value);
    }

    public static void getAdid(OnAdidReadListener listener) {
        // This answers at once from the system property here, with null when it is unset, while
        // the Adjust SDK answers once it has an adid.
        listener.onAdidRead(System.getProperty("adjust.adid"));
    }

    /** No Google Play services on this host: the Google ad id is never known. */
    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        listener.onGoogleAdIdRead(null);
    }

    public static void getAttribution(OnAttributionReadListener listener) {
        listener.onAttributionRead(new AdjustAttribution(System.getProperty("adjust.network")));
    }
}
