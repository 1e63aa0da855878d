/*
 * Wraps text in Unicode direction marks as BidiFormatter decides for the default locale.
 */
package com.draririo.puncher.ui.free

import android.text.BidiFormatter

/** Wraps a text for the direction of the current locale, so right-to-left languages show it in order. */
object TextLocalizer {
    fun localize(text: String): String = BidiFormatter.getInstance().unicodeWrap(text)
}
