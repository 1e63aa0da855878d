// Stand-in for Compose UI graphics names under their obfuscated names: b (graphicsLayer modifier), c (GraphicsLayerScope).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object b {
    @JvmStatic
    fun a(modifier: Modifier, block: (c) -> Unit): Modifier = modifier.then("graphicsLayer" to block)
}

class c {
    var translationY = 0f
}
