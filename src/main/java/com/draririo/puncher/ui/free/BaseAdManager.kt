/*
 * Defines what every network's ad controller offers and what it reports back. AdManager drives a
 * controller through load, isReady and show, and the controller answers through the AdCallback
 * methods. AdErrorInfo carries a failed show's code, message, detail and network.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context

/** One network's ad of one kind, driven by [AdManager]; it reports through the [AdCallback] it is given. */
abstract class BaseAdManager(context: Context, id: String, callback: AdCallback) {
    abstract fun getAdType(): AdType
    abstract fun getFormat(): AdFormat
    abstract fun getECPM(): Double
    abstract fun isReady(): Boolean
    abstract fun load()
    abstract fun show(activity: Activity)
}

/**
 * Another name for the same class; either can be used.
 */
typealias AdController = BaseAdManager

/** What an ad controller reports; [AdManager] implements it. */
interface AdCallback {
    /** Loaded, worth [amount]. */
    fun onAdLoaded(amount: Double, placement: String, network: String)
    fun onAdFailed(code: Int, error: String)
    fun onAdShown(revenue: Double, placement: String, network: String, adUnit: String, extra: Any?, params: Map<String, Any?>?)
    /** The revenue (paid) event. */
    fun onAdImpression(revenue: Double, placement: String, network: String, adUnit: String, extra: Any?, params: Map<String, Any?>?)
    /** Closed, with whether the reward was earned. */
    fun onReward(rewarded: Boolean, amount: Double, extra: Any? = null)
    /** Failed to show. */
    fun onAdShowFailed(info: AdErrorInfo)
    fun onAdClicked()
}

/**
 * Its accessors come in pairs over four fields: requestId and errorDetail both return detail, and
 * errorExtra returns network.
 */
class AdErrorInfo(val code: Int, val message: String, val detail: String, val network: String) {
    fun code(): Int = code
    fun message(): String = message
    fun network(): String = network
    fun requestId(): String = detail
    fun errorCode(): Int = code
    fun errorMessage(): String = message
    fun errorDetail(): String = detail
    fun errorExtra(): String = network
}
