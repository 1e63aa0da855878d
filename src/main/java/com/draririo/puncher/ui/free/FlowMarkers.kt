/*
 * Gives a single sentinel, distinct from every value, to compare by identity.
 */
package com.draririo.puncher.ui.free

/** Marks a slot that no flow has filled yet. */
internal object FlowMarkers
{
    @JvmField
    val UNINITIALIZED = Any()
}
