/*
 * Gives screens one shared repository and the feedback reasons it holds for the running app.
 */
package com.draririo.puncher.ui.free

import com.blankj.utilcode.util.Utils

/** Where the screens reach the app's shared data. */
object AppHolder {
    val repository = FeedbackItemRepository

    fun getFeedbackItems(): List<FeedbackItem> = repository.getReasons(Utils.getApp())
}
