// Stand-in for Compose material names under their obfuscated names: w3b (stringResource), wob (Text), fs4 (Icon), hv4 (Icons.Filled),
// km7 (the Close icon), mt6 (MaterialTheme and its colors), ps8 (a bar with title and action slots). Each emits a jm1 node holding what it is given.
package com.draririo.puncher.ui.free

import android.util.TypedValue
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView

object w3b {
    @JvmStatic
    fun a(id: Int, composer: lm1, changed: Int): String = (composer.d(LocalView) as View).resources.getString(id)
}

object wob {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: lm1, changed: Int, changed1: Int, defaults: Int,
    ) = jm1.emit(composer, modifier, text)
}

class hv4 private constructor() {
    companion object {
        @JvmField
        val a = hv4()
    }
}

class km7 private constructor() {
    companion object {
        private val close = km7()

        @JvmStatic
        fun a(icons: hv4) = close
    }
}

object fs4 {
    @JvmStatic
    fun a(icon: km7, contentDescription: String?, modifier: Modifier?, tint: Long, composer: lm1, changed: Int, defaults: Int) =
        jm1.emit(composer, modifier, listOf(icon, contentDescription, tint))
}

class mt6 {
    /** Colors packed as Compose does (sRGB ARGB in the high 32 bits). */
    class Colors(private val onSurface: Long) {
        fun H() = onSurface
    }

    /** The color scheme, read from the host view's theme. */
    fun a(composer: lm1, changed: Int): Colors {
        val value = TypedValue()
        val context = (composer.d(LocalView) as View).context
        context.theme.resolveAttribute(android.R.attr.colorForeground, value, true)
        val color = if (value.resourceId != 0) context.getColorStateList(value.resourceId).defaultColor else value.data
        return Colors((color.toLong() and 0xffffffffL) shl 32)
    }

    companion object {
        @JvmField
        val a = mt6()
        const val b = 0
    }
}

object ps8 {
    @JvmStatic
    fun c(
        title: Function2<Any?, Any?, Any?>, modifier: Modifier?, navigation: Any?, p3: Boolean, p4: Boolean, p5: Float, p6: Float,
        p7: Any?, action: Function2<Any?, Any?, Any?>?, p9: Any?, p10: Any?, composer: lm1, changed: Int, changed1: Int, defaults: Int,
    ) = jm1.emit(composer, modifier, null) {
        title(composer, 0)
        action?.invoke(composer, 0)
    }
}
