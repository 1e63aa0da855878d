/*
 * Declares whether an item counts as inside a range, and a range end point.
 */
package com.draririo.puncher.ui.free

interface RangeMember
{
    fun isIncluded(): Boolean
}

/** An end point of a range selection. */
data class RangePoint(val x: Float, val y: Float)
