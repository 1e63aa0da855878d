// Stand-in for Compose UI's Android platform names (androidx.compose.ui.platform): LocalView and ViewLayer.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.CompositionLocal

/** The host view of the composition; lm1 provides it. */
val LocalView = CompositionLocal<View>()

/** A view that draws one layer; v() tells whether it was invalidated and not drawn since. */
open class ViewLayer(context: Context) : View(context) {
    private var invalidated = false

    fun v(): Boolean = invalidated

    override fun invalidate() {
        invalidated = true
        super.invalidate()
    }

    override fun draw(canvas: Canvas) {
        invalidated = false
        super.draw(canvas)
    }
}
