/*
 * Opens the feedback page, whose layout supplies one control that closes it and another that opens
 * the contact form.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.content.Intent
import android.view.View
import com.android.launcher3.R

/** The feedback page of the settings grid: back, and a button to the contact form. */
class FeedbackTargetActivityTwo : BaseActivity(R.layout.feedback_page_two) {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, FeedbackTargetActivityTwo::class.java))
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Closing is just finish(), so the user returns to whatever page opened this one.
        findViewById<View>(R.id.ca67900c66c678ad1ad4).setOnClickListener { finish() }
        findViewById<View>(R.id.bd90ab401115343b08034f1).setOnClickListener { ContactUsActivity.start(this) }
    }
}
