// Stand-in for Compose UI layout's c (onGloballyPositioned modifier) under its obfuscated name.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import com.draririo.puncher.ui.free.u16

object c {
    @JvmStatic
    fun a(modifier: Modifier, onPositioned: (u16) -> Unit): Modifier = modifier.then("onGloballyPositioned" to onPositioned)
}
