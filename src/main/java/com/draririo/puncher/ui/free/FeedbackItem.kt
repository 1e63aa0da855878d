package com.draririo.puncher.ui.free

/** A help topic or a contact reason: id picks its page, type its handling, reason is its name in the logs. */
data class FeedbackItem(val id: Int, val title: String, val type: Int = id, val reason: String = title) {
    /** An item is usable when it has a title to show. */
    fun check(): Boolean = title.isNotBlank()
}
