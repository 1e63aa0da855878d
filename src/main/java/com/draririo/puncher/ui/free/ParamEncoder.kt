/*
 * Draws one name at random by weight.
 */
package com.draririo.puncher.ui.free

import kotlin.random.Random

/** Picks one name from name-to-weight pairs, each with a chance in proportion to its weight. */
object ParamEncoder {
    fun encode(weights: Map<String, Int>): String = encode(weights.toList())

    fun encode(weights: List<Pair<String, Int>>): String {
        val total = weights.sumOf { it.second.coerceAtLeast(0) }
        if (total == 0) {
            // With no positive weight the first name wins, or an empty string for an empty list.
            return weights.firstOrNull()?.first ?: ""
        }
        // With a=1 and b=3 the draw is 0 to 3: 0 gives a, and 1 to 3 give b.
        var pick = Random.nextInt(total)
        for ((name, weight) in weights) {
            pick -= weight.coerceAtLeast(0)
            if (pick < 0) {
                return name
            }
        }
        return weights.last().first
    }
}
