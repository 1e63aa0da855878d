/*
 * Stores counters for each trigger point under keys built from that point's key, for example
 * point_show_main and point_skip_main. Each trigger raises both counters. Resetting clears only
 * the skip counter, so the show counter keeps the lifetime total.
 */
package com.draririo.puncher.coeui.free

import com.draririo.puncher.ui.free.SettingsStore

/** The interstitial trigger points of [AdShowController]. */
enum class PointType(private val key: String, private val scene: String) {
    Main("main", "main_scene"),
    Second("second", "second_scene"),
    Third("third", "third_scene");

    fun key(): String = key
    fun scene(): String = scene
}

/** Per trigger point: its triggers (show count) and its triggers since the last shown ad (skip count). */
object PointCounter {
    /**
     * Example: Main with show 10 and skip 2 becomes show 11 and skip 3. Each counter is read, then
     * written back one after the other.
     */
    fun incrementShowCount(point: PointType) {
        put("show", point, getShowCount(point) + 1)
        put("skip", point, getSkipCount(point) + 1)
    }

    fun getShowCount(point: PointType): Int = SettingsStore.getIntOrDefault("point_show_" + point.key(), 0)

    fun getSkipCount(point: PointType): Int = SettingsStore.getIntOrDefault("point_skip_" + point.key(), 0)

    fun resetCount(point: PointType) = put("skip", point, 0)

    private fun put(kind: String, point: PointType, value: Int) =
        SettingsStore.putIntForKey("point_" + kind + "_" + point.key(), value)
}

/** What follows a shown interstitial: 0 the callback, 1 the A ad, 2 the container ad. */
class ShowResult {
    var code = 0
}
