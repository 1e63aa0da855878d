/*
 * Keeps the settings grid from scrolling when dragged.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.view.MotionEvent
import android.widget.GridView

object GridDragHelper {
    /** Consumes drag moves on the grid, so the panel does not scroll by dragging; taps still reach the cells. */
    fun attach(grid: GridView, activity: Activity) {
        // Returning true only for moves consumes them; down and up return false, so the grid still
        // sees taps.
        grid.setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }
    }
}
