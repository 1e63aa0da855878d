/*
 * Keeps the app's flags, counters and timestamps in one private SharedPreferences file, and reads
 * remote config for the menu entries and legal links. Each property reads the file on every
 * access, and each write uses apply. A value set here is therefore seen at once in this process
 * but reaches disk later. Counters and timestamps read as 0 until first written.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.blankj.utilcode.util.Utils
import java.util.Locale

/** The app's own settings and usage counters, kept across starts in SharedPreferences. */
object AppSettings {
    /**
     * A getter, so the preferences are fetched from the app context on each use rather than held
     * in a field.
     */
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /** Set by the home screen once its setup is done; the setup screen then closes. */
    fun isConfigured(): Boolean = prefs.getBoolean("configured", false)

    /** Leaves setup for the app's home screen. */
    fun showUpdatePrompt(activity: Activity) {
        // Limits the home intent to this app's package, so only its own home screen can answer it.
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(activity.packageName)
        // If nothing in the package handles the intent, nothing starts and no exception is thrown.
        if (home.resolveActivity(activity.packageManager) != null) activity.startActivity(home)
    }

    fun setPendingFirstLaunch(pending: Boolean) = prefs.edit().putBoolean("pending_first_launch", pending).apply()

    fun setCurrentLabel(label: String) = prefs.edit().putString("current_label", label).apply()

    fun setPendingRefresh(pending: Boolean) = prefs.edit().putBoolean("pending_refresh", pending).apply()

    /** Whether the help center entry shows (in the "more" menu when inMoreMenu). */
    fun isHelpEntryShown(inMoreMenu: Boolean): Boolean =
        RemoteConfigHelper.getBoolean(if (inMoreMenu) "more_help_show" else "settings_help_show", true)

    /** Whether the feedback entry shows (in the "more" menu when inMoreMenu). */
    fun isFeedbackEntryShown(inMoreMenu: Boolean): Boolean =
        RemoteConfigHelper.getBoolean(if (inMoreMenu) "more_feedback_show" else "settings_feedback_show", true)

    /** Skips the ad checks; the help center then also lists its type 5 topic. */
    val isCheckSkipped: Boolean
        get() = prefs.getBoolean("check_skipped", false)

    /**
     * An unset privacy_url comes back as the empty default, and openLink then does nothing.
     */
    fun openUrl(context: Context) = openLink(context, RemoteConfigHelper.getString("privacy_url", ""))

    /** Opens the terms page in the device's language, or the default one. */
    fun openUrlLocalized(context: Context) {
        // Example: on a German device this is de, so terms_url_de is tried first, with terms_url
        // and then empty text as fallbacks.
        val language = Locale.getDefault().language
        openLink(context, RemoteConfigHelper.getString("terms_url_$language", RemoteConfigHelper.getString("terms_url", "")))
    }

    private fun openLink(context: Context, url: String) {
        // Blank links stop here, so a missing remote value never starts an activity.
        if (url.isBlank()) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Shows of AdMob interstitial (B), rewarded (D) and app open (E) ads. */
    val counterB: Int get() = prefs.getInt("ad_count_b", 0)
    val counterD: Int get() = prefs.getInt("ad_count_d", 0)
    val counterE: Int get() = prefs.getInt("ad_count_e", 0)
    /**
     * Reads the current value and writes it back plus one, so 4 becomes 5.
     */
    fun incrementCounterB() = prefs.edit().putInt("ad_count_b", counterB + 1).apply()
    fun incrementCounterD() = prefs.edit().putInt("ad_count_d", counterD + 1).apply()
    fun incrementCounterE() = prefs.edit().putInt("ad_count_e", counterE + 1).apply()

    /** Shows of every network's interstitial (A0), rewarded (D0) and app open (H0) ads. */
    var counterA0: Int
        get() = prefs.getInt("ad_count_a0", 0)
        set(value) = prefs.edit().putInt("ad_count_a0", value).apply()
    var counterD0: Int
        get() = prefs.getInt("ad_count_d0", 0)
        set(value) = prefs.edit().putInt("ad_count_d0", value).apply()
    var counterH0: Int
        get() = prefs.getInt("ad_count_h0", 0)
        set(value) = prefs.edit().putInt("ad_count_h0", value).apply()

    /** When the last full-screen ad closed (its reward was given). */
    var lastCheckTime: Long
        get() = prefs.getLong("ad_last_close", 0L)
        set(value) = prefs.edit().putLong("ad_last_close", value).apply()

    /** Set: no interstitial at the trigger points, and only AdMob ads are picked. */
    val isIconSwitchOn: Boolean
        get() = prefs.getBoolean("icon_switch", false)

    /** The user's ad consent (see [ConsentGate]); not asked yet counts as not given. */
    var isAdConsentGiven: Boolean
        get() = prefs.getBoolean("ad_consent", false)
        set(value) = prefs.edit().putBoolean("ad_consent", value).apply()

    /** When this process started (see [SessionClock]). */
    val startTime: Long
        get() = SessionClock.startTime()

    var isPolicyAccepted: Boolean
        get() = prefs.getBoolean("policy_accepted", false)
        set(value) = prefs.edit().putBoolean("policy_accepted", value).apply()
}
