/*
 * Logs an event through an activity launch: Tracker.log packs trigger and state into an intent,
 * and the started page sends them to EventDispatcher and finishes at once.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Invisible page started over the system home settings once they stayed open: it logs the
 * trigger that opened them with its state, then closes. The screens finish it when they resume.
 */
class LaunchLogger : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras are logged as empty strings, never as null.
        EventDispatcher.logEvent(
            intent.getStringExtra(EXTRA_TRIGGER) ?: "",
            mapOf("State" to (intent.getStringExtra(EXTRA_STATE) ?: ""))
        )
        finish()
    }

    object Tracker {
        fun log(context: Context, trigger: String, state: String) {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such
            // as the application.
            context.startActivity(
                Intent(context, LaunchLogger::class.java)
                    .putExtra(EXTRA_TRIGGER, trigger)
                    .putExtra(EXTRA_STATE, state)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    companion object {
        const val EXTRA_TRIGGER = "trigger"
        const val EXTRA_STATE = "state"
        val tracker = Tracker
    }
}
