/*
 * Holds the per-index state of a reorderable list in lists made once with itemCount entries, read
 * by index through k, l, p and r; yh9 ties one row to that shared state.
 */
package com.draririo.puncher.ui.free

import kotlinx.coroutines.CoroutineScope

/**
 * State of a ReorderableList, shared by all its rows: per-item bounds and offsets, dragging and
 * animating flags, each by index, with the move and settle callbacks.
 */
class rh9(
    itemCount: Int,
    val spacing: Float,
    val onMove: () -> Any?,
    val onSettle: (Any?, Any?) -> Any?,
    val scope: CoroutineScope,
    val orientation: zw7,
    val layoutDirection: w16,
) {
    /**
     * Only bounds is a MutableList, so callers of k can replace entries; the other lists keep the
     * objects made here.
     */
    private val bounds = MutableList(itemCount) { qb5(0L, 0L) }
    private val offsets = List(itemCount) { ts(0f) }
    private val dragging = List(itemCount) { p0b(false) }
    private val animating = List(itemCount) { p0b(false) }

    fun k(): MutableList<qb5> = bounds

    fun l(): List<ts> = offsets

    fun p(index: Int): p0b = dragging[index]

    fun r(index: Int): p0b = animating[index]
}

/** Scope of one row of a ReorderableList: the list's state, its orientation and the row's index. */
class yh9(val state: rh9, val orientation: zw7, val index: Int)
