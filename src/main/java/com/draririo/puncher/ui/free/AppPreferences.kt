/*
 * Names the launcher's color preference keys and records which of them a device supports.
 * AppPreferences is one lazily built instance, and getInstance ignores its context. Each
 * Preference only wraps a key name. ColorSetting pairs one preference with a label resource and an
 * enabled flag, which callers take from ColorFeatures.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.os.Build

/** The launcher's color preferences, each named by its key. */
class AppPreferences private constructor() {
    class Key(private val name: String) {
        fun name(): String = name
    }

    class Preference(val key: Key)

    private val accentColor = Preference(Key("accent_color"))
    private val hotseatQsbStrokeColor = Preference(Key("hotseat_qsb_stroke_color"))
    private val notificationDotColor = Preference(Key("notification_dot_color"))
    private val notificationDotTextColor = Preference(Key("notification_dot_text_color"))
    private val folderColor = Preference(Key("folder_color"))

    fun accentColor(): Preference = accentColor
    fun hotseatQsbStrokeColor(): Preference = hotseatQsbStrokeColor
    fun notificationDotColor(): Preference = notificationDotColor
    fun notificationDotTextColor(): Preference = notificationDotTextColor
    fun folderColor(): Preference = folderColor

    companion object {
        /**
         * Built on first use; Kotlin's lazy synchronizes that first build by default, so every
         * caller shares one instance.
         */
        private val instance by lazy { AppPreferences() }

        fun getInstance(context: Context): AppPreferences = instance
    }
}

/** One color setting: its preference, its label and whether it can be changed on this device. */
class ColorSetting(private val key: AppPreferences.Preference, val labelRes: Int, val isEnabled: Boolean) {
    fun preference(): AppPreferences.Preference = key
}

/**
 * Example: on API 25 the secondary colors are off, and on API 26 and later they are on.
 */
object ColorFeatures {
    /** Accent and search box colors apply on every device. */
    fun isPrimaryEnabled(): Boolean = true

    /** Notification dot and folder colors need notification dots (Android 8). */
    fun isSecondaryEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
