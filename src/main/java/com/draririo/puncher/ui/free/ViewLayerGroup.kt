/*
 * Holds ViewLayer children while hiding them from the view system. It reports zero children,
 * measures to 0x0 and ignores layout requests, letting the framework see the children only inside
 * its own dispatchDraw.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewLayer

class ViewLayerGroup(context: Context) : ViewGroup(context) {

    var drawing = false

    init {
        clipChildren = false
        setTag(androidx.compose.ui.R.id.J, true)
    }

    fun drawLayerChild(canvasHolder: LayerScope, view: View, drawingTime: Long) {
        super.drawChild(canvasHolder.toCanvas(), view, drawingTime)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // If any child's v() is true, drawing makes getChildCount return the real count so
        // super.dispatchDraw draws every child. The finally block resets the flag even on
        // exceptions, and break stops a second pass.
        for (index in 0 until super.getChildCount()) {
            val child = getChildAt(index) as ViewLayer
            if (!child.v()) continue
            try {
                drawing = true
                super.dispatchDraw(canvas)
            } finally {
                drawing = false
            }
            break
        }
    }

    // Children are only exposed to the framework while they are being drawn
    override fun getChildCount(): Int {
        return if (drawing) super.getChildCount() else 0
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun requestLayout() {
    }
}
