/*
 * Declares the calls an analytics sink takes: plain events, ad revenue events, and user, super and
 * global properties. The one-argument logEvent and logEvent$default both end in the two-argument
 * form, with null parameters when none are given.
 */
package com.draririo.puncher.ui.free;

import java.util.Map;

/**
 * One analytics sink: {@link EventDispatcher} fans each call out to Firebase, Adjust and ThinkingData.
 */
public interface Analytics {
   void logEvent(String eventName, Map<String, Object> parameters);

   default void logEvent(String eventName) {
      logEvent(eventName, null);
   }

   /** The default-argument form of {@link #logEvent(String, Map)}: bit 2 of the mask leaves the parameters out. */
   static void logEvent$default(Analytics analytics, String eventName, Map<String, Object> parameters, int mask, Object marker) {
      // Example: a mask of 2 replaces whatever parameters were passed with null, while a mask of 0
      // passes them through; the marker is never read.
      if ((mask & 2) != 0) {
         parameters = null;
      }
      analytics.logEvent(eventName, parameters);
   }

   /** The ad revenue event. */
   void logTrackedEvent(AdFormat format, AdType type, String placement, double value, String currency,
                        String network, String adSource, boolean isPaid, Object payload, Map<String, Object> extra);

   void updateUserProperties(Map<String, Object> properties, boolean isFirst);

   void setSuperProperties(Map<String, Object> properties);

   void setGlobalProperties(Map<String, Object> properties);
}
