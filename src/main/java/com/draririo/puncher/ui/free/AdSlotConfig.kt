/*
 * Holds one slot's interval, cooldown, threshold and daily limit as read-only values. The slot id
 * is used only in toString, which prints all five values for logs.
 */
package com.draririo.puncher.ui.free

/** One rewarded slot's rules from remote config (see [AdLoader2.loadConfigs]). */
class AdSlotConfig(
    private val slotId: Int,
    private val intervalSeconds: Int,
    private val cooldownSeconds: Int,
    private val threshold: Int,
    private val dailyLimit: Int
) {
    fun intervalSeconds(): Int = intervalSeconds
    fun cooldownSeconds(): Int = cooldownSeconds
    fun threshold(): Int = threshold
    fun dailyLimit(): Int = dailyLimit

    override fun toString(): String =
        "{slot=$slotId, interval=$intervalSeconds, cooldown=$cooldownSeconds, threshold=$threshold, limit=$dailyLimit}"
}
