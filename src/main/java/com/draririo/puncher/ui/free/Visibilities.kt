/*
 * Ranks visibility names so that their reach can be compared.
 */
package com.draririo.puncher.ui.free

/** Orders visibilities by how far they reach: private < internal, protected < public. */
object Visibilities
{
    private val RANKS = mapOf("private" to 0, "internal" to 1, "protected" to 1, "public" to 2)

    /** Positive when [first] reaches further than [second]; null when they cannot be compared. */
    fun compare(first: Visibility, second: Visibility): Int?
    {
        if (first === second) return 0
        val a = RANKS[first.normalize().getName()] ?: return null
        val b = RANKS[second.normalize().getName()] ?: return null
        // Equal ranks give null rather than 0, so internal against protected, both ranked 1,
        // cannot be compared; public against private gives 2.
        return if (a == b) null else a - b
    }
}
