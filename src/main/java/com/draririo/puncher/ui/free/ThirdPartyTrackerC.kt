/*
 * Sends analytics calls to ThinkingData, turning each property map into a JSONObject.
 */
package com.draririo.puncher.ui.free

import cn.thinkingdata.analytics.TDAnalytics
import org.json.JSONObject

/** [Analytics] implementation backed by ThinkingData: events, the revenue event, user and super properties. */
object ThirdPartyTrackerC : Analytics {
    override fun logEvent(eventName: String, parameters: Map<String, Any>?) {
        // Null parameters become an empty object, so the event is still tracked.
        TDAnalytics.track(eventName, JSONObject(parameters ?: emptyMap<String, Any>()))
    }

    override fun logTrackedEvent(
        format: AdFormat,
        type: AdType,
        placement: String,
        value: Double,
        currency: String,
        network: String,
        adSource: String,
        isPaid: Boolean,
        payload: Any?,
        extra: Map<String, Any?>?
    ) {
        val fields = mutableMapOf<String, Any?>(
            "ad_format" to format.value(),
            "ad_type" to type.value(),
            "placement" to placement,
            "value" to value,
            "currency" to currency,
            "network" to network,
            "ad_source" to adSource,
            "is_paid" to isPaid
        )
        // Added after the fixed fields, so an extra key such as placement replaces the fixed
        // value.
        extra?.let { fields.putAll(it) }
        TDAnalytics.track("ad_revenue", JSONObject(fields))
    }

    override fun updateUserProperties(properties: Map<String, Any?>, isFirst: Boolean) {
        TDAnalytics.userSet(JSONObject(properties))
    }

    override fun setSuperProperties(properties: Map<String, Any>) {
        // ThinkingData attaches super properties to every event tracked after this call.
        TDAnalytics.setSuperProperties(JSONObject(properties))
    }

    override fun setGlobalProperties(properties: Map<String, Any>) {
        // Sent as user properties, the same call that updateUserProperties makes.
        TDAnalytics.userSet(JSONObject(properties))
    }
}
