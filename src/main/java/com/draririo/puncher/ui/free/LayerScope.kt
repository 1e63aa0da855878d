/*
 * Wraps a Canvas and hands the same instance back unchanged.
 */
package com.draririo.puncher.ui.free

import android.graphics.Canvas

/** The canvas a layer draws into, as handed to ViewLayerGroup. */
class LayerScope(private val canvas: Canvas) {
    fun toCanvas(): Canvas = canvas
}
