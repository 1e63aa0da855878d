/*
 * Shows a consent dialog on the first screen unless consent was already given.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.android.launcher3.R

/** What the first screen starts: it asks for ad consent until given; the answer goes to [ConsentGate]. */
object StartupHelper {
    fun start(activity: Activity) {
        // Dismissing the dialog without pressing a button calls neither handler, so ConsentGate
        // keeps its state.
        if (ConsentGate.isAllowed()) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.consent_message)
            .setPositiveButton(R.string.consent_allow) { _, _ -> ConsentGate.update(true) }
            .setNegativeButton(R.string.consent_decline) { _, _ -> ConsentGate.update(false) }
            .show()
    }
}
