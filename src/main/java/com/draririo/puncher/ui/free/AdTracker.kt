/*
 * Turns native ad events into analytics calls. Every track method forwards to log, which adds the
 * placement to the parameters and passes the event type to EventDispatcher as the event name.
 * Failure events merge the caller's extra map first, then the reason and code. TrackingContext
 * gathers the shown counts from SettingsStore into a parameter map.
 */
package com.draririo.puncher.ui.free

import com.android.launcher3.StringFog

/** The native slots' request, cache, readiness, show and failure events. */
object AdTracker {
    /**
     * Returns the object itself, for callers that expect an instance.
     */
    val instance: AdTracker get() = this

    fun trackRequest(placement: String, type: String) = log(placement, type)

    fun trackCache(placement: String, key: String, type: String, limited: Boolean, detail: String) =
        log(placement, type, mapOf(StringFog.decrypt("", "") to key, StringFog.decrypt("", "") to limited, StringFog.decrypt("", "") to detail))

    fun trackReady(placement: String, type: String, ready: Boolean) =
        log(placement, type, mapOf(StringFog.decrypt("", "") to ready))

    fun trackShow(placement: String, type: String) = log(placement, type)

    fun trackFailure(placement: String, type: String, reason: String, code: Int, extra: Map<String, Any> = emptyMap()) =
        log(placement, type, extra + mapOf(StringFog.decrypt("", "") to reason, StringFog.decrypt("", "") to code))

    private fun log(placement: String, type: String, params: Map<String, Any> = emptyMap()) {
        EventDispatcher.logEvent(type, params + mapOf(StringFog.decrypt("", "") to placement))
    }
}

/** The ad state sent with native failures. */
object TrackingContext {
    val current: TrackingContext get() = this

    fun snapshot(): Map<String, Any> = mapOf(
        StringFog.decrypt("", "") to SettingsStore.getShownCount(),
        StringFog.decrypt("", "") to SettingsStore.getStyleShownCount()
    )
}
