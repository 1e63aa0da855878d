/*
 * Stores the dark theme choice in its own preferences file and applies it to one activity or to
 * the whole app.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.Utils

/** The app's dark theme switch, kept across starts. */
object ThemeHelper {
    private const val KEY_DARK_THEME = "dark_theme"

    private val prefs
        get() = Utils.getApp().getSharedPreferences("theme", Context.MODE_PRIVATE)

    /** Applies the stored choice to the screen. */
    fun init(activity: AppCompatActivity) {
        // Only forces night mode on; when the switch is off, the activity keeps the app default.
        if (isEnabled()) activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
    }

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_DARK_THEME, false)

    fun setEnabled(context: Context, enabled: Boolean) {
        // Skips unchanged values, since setDefaultNightMode can recreate running activities.
        if (enabled == isEnabled()) return
        prefs.edit().putBoolean(KEY_DARK_THEME, enabled).apply()
        AppCompatDelegate.setDefaultNightMode(nightMode(enabled))
    }

    private fun nightMode(enabled: Boolean): Int =
        if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
}
