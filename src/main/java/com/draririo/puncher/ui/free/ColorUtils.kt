/*
 * Builds a color's dark counterpart by mirroring its HSL lightness.
 */
package com.draririo.puncher.ui.free

import androidx.core.graphics.ColorUtils as CoreColorUtils

object ColorUtils {
    /** The dark-theme twin of a color: same hue, saturation and alpha, lightness mirrored. */
    fun toDarkColor(color: Int): Int {
        val hsl = FloatArray(3)
        CoreColorUtils.colorToHSL(color, hsl)
        hsl[2] = 1f - hsl[2]
        // HSLToColor gives an opaque color, so the original top byte is put back; 0x80FFFFFF
        // becomes 0x80000000.
        return CoreColorUtils.setAlphaComponent(CoreColorUtils.HSLToColor(hsl), color ushr 24)
    }
}
