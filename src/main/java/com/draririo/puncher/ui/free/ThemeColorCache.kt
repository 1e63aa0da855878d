package com.draririo.puncher.ui.free

import android.content.Context
import com.android.launcher3.R
import com.android.launcher3.util.MainThreadInitializedObject

/**
 * Registry of the launcher's color settings, keyed by the name of each setting's
 * preference key.
 *
 * A single instance is provided on the main thread through [INSTANCE].
 */
class ThemeColorCache(context: Context) {

    private val entries: MutableMap<String, ColorSetting> = mutableMapOf()

    init {
        // Initialize with standard theme keys

        val prefs = AppPreferences.getInstance(context)

        // Accent color
        register(entry = ColorSetting(
            key = prefs.accentColor(),
            labelRes = R.string.accent_color,
            isEnabled = ColorFeatures.isPrimaryEnabled())
        )

        // QSB/Search box colors
        register(entry = ColorSetting(
            key = prefs.hotseatQsbStrokeColor(),
            labelRes = R.string.qsb_hotseat_stroke_color,
            isEnabled = ColorFeatures.isPrimaryEnabled()))

        // Notification dot and folder colors
        register(entry = ColorSetting(
            key = prefs.notificationDotColor(),
            labelRes = R.string.notification_dots_color,
            isEnabled = ColorFeatures.isSecondaryEnabled()))
        register(entry = ColorSetting(
            key = prefs.notificationDotTextColor(),
            labelRes = R.string.notification_dots_text_color,
            isEnabled = ColorFeatures.isSecondaryEnabled()))
        register(entry = ColorSetting(
            key = prefs.folderColor(),
            labelRes = R.string.folder_preview_bg_color_label,
            isEnabled = ColorFeatures.isSecondaryEnabled()))
    }

    /**
     * Retrieves a color setting entry by its unique key.
     *
     * @param key The string identifier of the [ColorSetting].
     * @return The [ColorSetting] associated with the key.
     * @throws NoSuchElementException if no entry is registered for the key.
     */
    fun getEntry(key: String): ColorSetting {
        return entries.getValue(key)
    }

    /**
     * Adds or updates a color setting in the cache.
     *
     * @param entry The [ColorSetting] to register.
     */
    fun register(entry: ColorSetting) {
        entries[entry.preference().key.name()] = entry
    }

    companion object {
        /**
         * Main-thread singleton holder for [ThemeColorCache].
         */
        val INSTANCE = MainThreadInitializedObject(::ThemeColorCache)
    }
}
