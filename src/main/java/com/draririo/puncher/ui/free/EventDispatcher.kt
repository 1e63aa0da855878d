/*
 * Fans analytics calls out to a fixed list of three Analytics sinks, always in list order. Plain
 * events get a copied parameter map with an elapsed-time entry added, are written to the debug
 * log, then go to each sink. Tracked events first bump two persisted counters in SettingsStore and
 * pass them along with any extra entries. Property updates go to every sink unchanged.
 */
package com.draririo.puncher.ui.free

import android.os.Build
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import org.json.JSONObject

object EventDispatcher : Analytics {
    private val listeners: List<Analytics> = listOf(
        FirebaseEventLogger,
        AdjustAnalytics,
        ThirdPartyTrackerC
    )

    override fun logEvent(eventName: String, parameters: Map<String, Any>?) {
        val p = parameters ?: mutableMapOf()
        // Copying keeps the caller's map unmodified, and a null map becomes an empty one.
        val eventData = p.toMutableMap()
        // Elapsed time since the session start, e.g. now 5000 and start 2000 gives 3000, in
        // whatever unit Clock uses.
        eventData[StringFog.decrypt("", "")] = Clock.now() - SessionClock.startTime()
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "").format(eventName, JSONObject(eventData).toString())
        )
        for (listener in listeners) {
            listener.logEvent(eventName, eventData)
        }
    }

    override fun logTrackedEvent(
        sdkFormat: AdFormat,
        adOrigin: AdType,
        name: String,
        value: Double,
        currency: String,
        revenue: String,
        type: String,
        isPaid: Boolean,
        precision: Any?,
        extra: Map<String, Any?>?
    ) {
        var ev = mutableMapOf<String, Any?>()
        // One counter is keyed by currency and one by the format name, so both advance on every
        // call before any sink runs.
        val ordinal = SettingsStore.instance.incrementNamedCountI(currency)
        val totalCount = SettingsStore.instance.incrementNamedCount(sdkFormat.formatName())

        ev[StringFog.decrypt("", "")] = ordinal
        ev[StringFog.decrypt("", "")] = totalCount
        // Extra entries are added last, so an extra key equal to a counter key replaces that
        // counter value.
        extra?.let { ev.putAll(it) }

        for (listener in listeners) {
            listener.logTrackedEvent(sdkFormat, adOrigin, name, value, currency, revenue, type, isPaid, precision, ev)
        }
    }

    override fun updateUserProperties(properties: Map<String, Any?>, isFirst: Boolean) {
        for (listener in listeners) {
            listener.updateUserProperties(properties, isFirst)
        }
    }

    override fun setSuperProperties(superProperties: Map<String, Any>) {
        for (listener in listeners) {
            listener.setSuperProperties(superProperties)
        }
    }

    override fun setGlobalProperties(properties: Map<String, Any>) {
        for (listener in listeners) {
            listener.setGlobalProperties(properties)
        }
    }

    fun reportDeviceInfo() {
        try {
            // Whitespace is removed, and a null manufacturer becomes an empty string.
            val manufacturer = Build.MANUFACTURER?.stripAll ?: ""
            updateUserProperties(
                mapOf(
                    StringFog.decrypt("", "") to manufacturer
                ), true
            )
        } catch (exception: Exception) {
        }
    }

    fun logSimpleEvent(
        operation: String,
        category: String,
        value: Double,
        sourceType: String,
        eventName: String
    ) {
        val map = mapOf(
            StringFog.decrypt("", "") to operation,
            StringFog.decrypt("", "") to category,
            StringFog.decrypt("", "") to value,
            StringFog.decrypt("", "") to sourceType,
            StringFog.decrypt("", "") to eventName
        )
        // Going through logEvent means this event also gets the elapsed-time entry and the debug
        // log line.
        logEvent(StringFog.decrypt("", ""), map)
    }

    fun logImpression(placement: String, type: String) {
        logEvent(StringFog.decrypt("", ""), mapOf(StringFog.decrypt("", "") to placement, StringFog.decrypt("", "") to type))
    }
}

/** The text without any whitespace. */
val String.stripAll: String
    get() = filterNot { it.isWhitespace() }
