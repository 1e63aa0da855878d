/*
 * Models selectable search providers as singleton objects that share a label string resource and
 * an icon resource. Factory maps a stored string to a provider and lists every choice. The two
 * objects defined here return from toString the very strings fromValue maps back to them.
 */
package com.draririo.puncher.ui.free

import android.content.Context

abstract class SearchProvider (
    labelRes: Int,
    iconRes: Int
) {
    private val labelRes = labelRes
    val iconRes = iconRes

    fun getLabel(): Int {
        return this.labelRes
    }

    abstract fun isAvailable(context: Context): Boolean

    class Factory {
        /**
         * Any string other than the two matched ones, including unknown values, returns the shared
         * INSTANCE object listed second in values().
         */
        fun fromValue(value: String): SearchProvider {
            if ("disabled".equals(value)) {
                return DisabledSearchEngine
            }
            return if ("google_search".equals(value)) GoogleSearchEngine else LawnchairHotseatMode.INSTANCE
        }

        fun values(): List<SearchProvider> {
            return listOf(DisabledSearchEngine, LawnchairHotseatMode.INSTANCE, GoogleSearchEngine)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}

object DisabledSearchEngine : SearchProvider(com.android.launcher3.R.string.hotseat_mode_disabled, 0) {
    override fun isAvailable(context: Context): Boolean = true

    override fun toString(): String = "disabled"
}

object GoogleSearchEngine : SearchProvider(
    com.android.launcher3.R.string.hotseat_mode_google_search,
    com.android.launcher3.R.layout.search_container_hotseat
) {
    /** Available where the Google app is installed. */
    override fun isAvailable(context: Context): Boolean = try {
        context.packageManager.getApplicationInfo("com.google.android.googlequicksearchbox", 0)
        true
    } catch (e: Exception) {
        false
    }

    override fun toString(): String = "google_search"
}
