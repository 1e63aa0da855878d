package com.draririo.puncher.ui.free

import android.os.Bundle
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/**
 * [Analytics] implementation backed by Firebase Analytics.
 *
 * Parameter maps are converted to [Bundle]s by [toBundle]; user property values are
 * converted with toString().
 */
object FirebaseEventLogger : Analytics {

    val logTag: String = StringFog.decrypt("", "")

    var analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Parameter keys removed, in this order, when a bundle holds more than 15 parameters.
     */
    val reservedKeys: List<String> = listOf(
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", "")
    )

    /**
     * Sets the default parameters sent with every event.
     */
    init {
        setSuperProperties(
            mapOf(
                StringFog.decrypt("", "") to StringFog.decrypt("", ""),
                StringFog.decrypt("", "") to StringFog.decrypt("", ""),
                StringFog.decrypt("", "") to StringFog.decrypt("", ""),
                StringFog.decrypt("", "") to StringFog.decrypt("", "")
            )
        )
    }

    /**
     * Log an event to Firebase Analytics.
     *
     * @param name Event name
     * @param params Event parameters, converted with [toBundle]
     */
    override fun logEvent(name: String, params: Map<String, Any>?) {
        analytics.logEvent(
            name,
            toBundle(params)
        )
    }

    /**
     * Logs an event whose name is built from the two remote thresholds, with the ad details
     * and [params] as its parameters.
     */
    override fun logTrackedEvent(
        format: AdFormat,
        type: com.draririo.puncher.ui.free.AdType,
        placementId: String,
        value: Double,
        currency: String,
        networkName: String,
        adSource: String,
        isPaid: Boolean,
        payload: Any?,
        params: Map<String, Any>?
    ) {
        val threshold = RemoteConfigHelper.SecondaryThresholds.getThreshold()
        val fallbackThreshold = RemoteConfigHelper.SecondaryThresholds.getFallbackThreshold()
        val thresholdParams = ParamEncoder.encode(
            listOf(
                StringFog.decrypt("", "") to threshold,
                StringFog.decrypt("", "") to fallbackThreshold
            )
        )
        LogUtils.i(
            logTag,
            String.format(
                StringFog.decrypt("", ""),
                threshold,
                fallbackThreshold,
                thresholdParams,
                currency
            )
        )

        val name = thresholdParams
        val fields = mutableMapOf<String, Any>(
            StringFog.decrypt("", "") to type.value(),
            StringFog.decrypt("", "") to placementId,
            StringFog.decrypt("", "") to format.value(),
            StringFog.decrypt("", "") to networkName,
            StringFog.decrypt("", "") to value,
            StringFog.decrypt("", "") to StringFog.decrypt("", ""),
            StringFog.decrypt("", "") to format.subtype(),
            StringFog.decrypt("", "") to currency,
            StringFog.decrypt("", "") to Clock.now() - SessionClock.startTime()
        )
        params?.let { safeParams ->
            safeParams.entries.forEach { (key, value) ->
                fields[key] = value
            }
        }
        logEvent(name, fields)
    }

    /**
     * Set user-level properties in Firebase Analytics.
     *
     * @param params User properties, values converted with toString()
     * @param isFirst Unused in Firebase implementation
     */
    override fun updateUserProperties(params: Map<String, Any>, isFirst: Boolean) {
        params.forEach { (key, value) ->
            analytics.setUserProperty(
                key,
                value.toString()
            )
        }
    }

    /**
     * Set default event parameters for Firebase Analytics.
     *
     * @param params Default parameters to include with all events, converted with [toBundle]
     */
    override fun setSuperProperties(params: Map<String, Any>) {
        analytics.setDefaultEventParameters(
            toBundle(params)
        )
    }

    /**
     * Set user properties from a map.
     *
     * @param keysAndValues Map of keys and values to set as user properties, values converted with toString()
     */
    override fun setGlobalProperties(keysAndValues: Map<String, Any>) {
        keysAndValues.entries.forEach {
            analytics.setUserProperty(
                it.key,
                it.value.toString()
            )
        }
    }

    /**
     * Convert parameters to a Firebase Bundle.
     * Strings are cut to 100 characters, values of unsupported types are skipped, and
     * keys from [reservedKeys] are dropped when the bundle holds more than 15 parameters.
     *
     * @param params Parameters to convert
     * @return Firebase Bundle with converted parameters
     */
    fun toBundle(params: Map<String, Any?>?): Bundle {
        val bundle = Bundle()

        // Return empty bundle if params are null
        if (params == null) {
            return bundle
        }

        // Handle common primitive types with truncation
        params.entries.forEach { entry ->
            val key = entry.key
            val value = entry.value
            when (value) {
                is String -> {
                    bundle.putString(key, value.take(100))
                }

                is Int -> {
                    bundle.putInt(key, value)
                }

                is Boolean -> {
                    bundle.putBoolean(key, value)
                }

                is Float -> {
                    bundle.putFloat(key, value)
                }

                is Double -> {
                    bundle.putDouble(key, value)
                }

                is Long -> {
                    bundle.putLong(key, value)
                }

                is Byte -> {
                    bundle.putByte(key, value)
                }

                is Short -> {
                    bundle.putShort(key, value)
                }

                is Char -> {
                    bundle.putChar(key, value)
                }

                is ArrayList<*> -> {
                    try {
                        bundle.putStringArrayList(
                            key,
                            value as ArrayList<String>
                        )
                    } catch (e: Exception) {
                        try {
                            // Fall back to a single joined string
                            bundle.putString(
                                key,
                                value.joinToString(transform = { formatElement(it) })
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        try {
            // For each parameter beyond 15, remove the key at the same position in reservedKeys
            val overLimitParameterCount: Int = bundle.size() - 15
            val countToRemove: Int = overLimitParameterCount.coerceAtLeast(0)

            for (i in 0 until countToRemove) {
                if (i < reservedKeys.size) {
                    bundle.remove(reservedKeys[i])
                }
            }
        } catch (e: Exception) {
        }

        return bundle
    }

    /**
     * Returns the fixed text used for every element when a list is joined into one string.
     */
    private fun formatElement(element: Any?): CharSequence {
        return StringFog.decrypt("", "")
    }
}
