/*
 * Keeps the consent answer in AppSettings and broadcasts it on the default EventBus. update stores
 * the answer before posting, so subscribers that read isAllowed see the new one.
 */
package com.draririo.puncher.ui.free

import org.greenrobot.eventbus.EventBus

/** The ad consent result: ads may start when [isReady]. */
class AdSdkStateEvent(val isReady: Boolean, val message: String)

/** Lets the ad SDKs start only with the user's consent; each answer is posted as [AdSdkStateEvent]. */
object ConsentGate {
    fun isAllowed(): Boolean = AppSettings.isAdConsentGiven

    /** Posts the stored answer (at start). */
    fun check() {
        EventBus.getDefault().post(AdSdkStateEvent(isAllowed(), ""))
    }

    /** Stores the user's answer and posts it. */
    fun update(allowed: Boolean) {
        AppSettings.isAdConsentGiven = allowed
        check()
    }
}
