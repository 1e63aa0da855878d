/*
 * Holds the five limits of one interstitial trigger point, read through plain getters with no
 * checks or defaults.
 */
package com.draririo.puncher.ui.free

/** The limits of one interstitial trigger point, as read from remote config. */
class RangeConfig(
    private val maxDailyCount: Int,
    private val startDelaySeconds: Int,
    private val skipCount: Int,
    private val intervalSeconds: Int,
    private val intervalShowCount: Int
) {
    fun maxDaily(): Int = maxDailyCount
    fun startDelay(): Int = startDelaySeconds
    fun skipLimit(): Int = skipCount
    fun intervalSec(): Int = intervalSeconds
    fun intervalCount(): Int = intervalShowCount
}
