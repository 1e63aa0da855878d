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
        fun fromValue(value: String): SearchProvider {
            if ("disabled".equals(value)) {
                return DisabledSearchEngine
            }
            return if ("google_search".equals(value)) GoogleSearchEngine else LawnchairHotseatMode
        }

        fun values(): List<SearchProvider> {
            return listOf(DisabledSearchEngine, LawnchairHotseatMode, GoogleSearchEngine)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
