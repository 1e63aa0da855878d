/*
 * Builds the feedback screens' lists from string resources: help topics get their ids from their
 * position, while contact reasons keep the fixed numbers paired with them.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import com.android.launcher3.R

/** The help center's topics (ids 1-9) and the contact form's reasons. */
object FeedbackItemRepository {
    private val topics = intArrayOf(
        R.string.help_item_1, R.string.help_item_2, R.string.help_item_3,
        R.string.help_item_4, R.string.help_item_5, R.string.help_item_6,
        R.string.help_item_7, R.string.help_item_8, R.string.help_item_9
    )

    /**
     * Reason numbers skip 6 to 8, so a reason's id and type are its paired number, not its index.
     */
    private val reasons = listOf(
        1 to R.string.reason_1, 2 to R.string.reason_2, 3 to R.string.reason_3,
        4 to R.string.reason_4, 5 to R.string.reason_5, 9 to R.string.reason_9
    )

    fun getItems(context: Context): List<FeedbackItem> =
        topics.mapIndexed { index, res -> FeedbackItem(index + 1, context.getString(res)) }

    fun getReasons(context: Context): List<FeedbackItem> =
        reasons.map { (type, res) -> FeedbackItem(type, context.getString(res), type, "Reason_$type") }
}
