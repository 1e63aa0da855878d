/*
 * Converts Dp lengths to pixels with a density read once from a context.
 */
package com.draririo.puncher.ui.free

import android.content.Context

/** A length in density-independent pixels. */
class Dp(val value: Float) {
    companion object {
        @JvmStatic
        fun of(value: Float) = Dp(value)
    }
}

/** The screen density of a context, turning Dp into pixels. */
class ScreenMetrics(val density: Float) {
    /**
     * Plain multiplication with no rounding: at density 2.5, Dp(16) gives 40f pixels.
     */
    fun toPx(dp: Dp): Float = dp.value * density

    companion object {
        @JvmStatic
        fun from(context: Context) = ScreenMetrics(context.resources.displayMetrics.density)
    }
}
