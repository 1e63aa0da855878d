package com.draririo.puncher.ui.free

/** Where the screens reach the app's shared data. */
object AppHolder {
    val repository = FeedbackItemRepository

    fun getFeedbackItems(): List<FeedbackItem> = repository.getReasons(com.blankj.utilcode.util.h.a())
}
