/*
 * Reads and writes the app's settings in one private SharedPreferences file, looked up from the
 * application on every access. Most values use plain keys. The ad counters go through
 * getIntOrDefault and putIntForKey, which add the current day to the key, so they start again from
 * 0 each day. Writes use apply, so memory is updated at once and the disk later.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/** The app's persisted counters, flags and ids, kept across starts in SharedPreferences. */
object SettingsStore {
    /**
     * Gives Java callers a static handle to the object.
     */
    @JvmStatic
    val instance: SettingsStore
        get() = this

    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("settings_store", Context.MODE_PRIVATE)

    /** Set when the app should start without its setup screen. */
    fun shouldSkipSetup(): Boolean = prefs.getBoolean("skip_setup", false)

    /** Starts of the app; the start delays of the ad rules hold while it is at most 1. */
    var counterG: Int
        get() = prefs.getInt("ad_counter_g", 0)
        set(value) = prefs.edit().putInt("ad_counter_g", value).apply()

    /** Today's native ad paid events (R) and those with a response (S); AdInitManager's daily limits read them. */
    val dailyCounterR: Int get() = getIntOrDefault("ad_counter_r", 0)
    val dailyCounterS: Int get() = getIntOrDefault("ad_counter_s", 0)
    /**
     * Reads, adds one and writes back: a count of 3 for today becomes 4 under today's key.
     */
    fun recordPaidEvent() = putIntForKey("ad_counter_r", dailyCounterR + 1)
    fun incrementPrimaryCounter() = putIntForKey("ad_counter_s", dailyCounterS + 1)
    /**
     * Returns the same number as dailyCounterR, the paid events.
     */
    fun getShownCount(): Int = dailyCounterR

    /** Today's shows of the main native slot. */
    fun incrementCounterC() = putIntForKey("ad_counter_c", getStyleShownCount() + 1)
    fun getStyleShownCount(): Int = getIntOrDefault("ad_counter_c", 0)

    /** A full-screen ad closed: the rewarded cooldown counts from now. */
    fun markAdClosed() {
        // The close time is stored in AppSettings, not in this file.
        AppSettings.lastCheckTime = Clock.now()
    }

    /** Today's count kept under [key]: the ad limits are daily, so each day starts from 0. */
    fun getIntOrDefault(key: String, default: Int): Int = prefs.getInt(dayKey(key), default)
    fun putIntForKey(key: String, value: Int) = prefs.edit().putInt(dayKey(key), value).apply()

    /**
     * Formats the day in the default time zone with ROOT locale digits, so ad_counter_r becomes
     * ad_counter_r_ followed by eight digits for year, month and day. A new day reads a key that
     * was never written and gets the default.
     */
    private fun dayKey(key: String): String =
        key + "_" + java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(java.util.Date(Clock.now()))

    var randomBucket: Int
        get() = prefs.getInt("random_bucket", 0)
        set(value) = prefs.edit().putInt("random_bucket", value).apply()
    var eventCount: Int
        get() = prefs.getInt("event_count", 0)
        set(value) = prefs.edit().putInt("event_count", value).apply()

    /** Raises the persisted count kept under [name] and returns its new value. */
    fun incrementNamedCount(name: String): Int {
        // With nothing stored the count starts at 0, so the first call returns 1 and stores it
        // under count_ followed by the name.
        val count = prefs.getInt("count_$name", 0) + 1
        prefs.edit().putInt("count_$name", count).apply()
        return count
    }

    /**
     * Adds the prefix i_, so incrementNamedCountI("x") raises the count_i_x entry, which is kept
     * apart from incrementNamedCount("x").
     */
    fun incrementNamedCountI(name: String): Int = incrementNamedCount("i_$name")

    fun getPingStatus(): Int = prefs.getInt("ping_status", 0)

    fun setPingStatus(status: Int) = prefs.edit().putInt("ping_status", status).apply()

    /**
     * The string getters return an empty string when the key is missing.
     */
    var adjustAdid: String
        get() = prefs.getString("adjust_adid", "")!!
        set(value) = prefs.edit().putString("adjust_adid", value).apply()
    var googleAdId: String
        get() = prefs.getString("google_ad_id", "")!!
        set(value) = prefs.edit().putString("google_ad_id", value).apply()
    /** Adjust may start once the user has given consent ([ConsentGate]). */
    val isAdjustAllowed: Boolean
        get() = ConsentGate.isAllowed()
    var isAdjustInitialized: Boolean
        get() = prefs.getBoolean("adjust_initialized", false)
        set(value) = prefs.edit().putBoolean("adjust_initialized", value).apply()
    var attributionNetwork: String
        get() = prefs.getString("attribution_network", "")!!
        set(value) = prefs.edit().putString("attribution_network", value).apply()
    var attributionCampaign: String
        get() = prefs.getString("attribution_campaign", "")!!
        set(value) = prefs.edit().putString("attribution_campaign", value).apply()
    var attributionAdgroup: String
        get() = prefs.getString("attribution_adgroup", "")!!
        set(value) = prefs.edit().putString("attribution_adgroup", value).apply()
    var attributionCreative: String
        get() = prefs.getString("attribution_creative", "")!!
        set(value) = prefs.edit().putString("attribution_creative", value).apply()
}
