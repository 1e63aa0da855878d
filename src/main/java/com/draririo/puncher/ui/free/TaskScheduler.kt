/*
 * Posts lambdas to the main looper, now or after a delay, and counts keyed stats.
 */
package com.draririo.puncher.ui.free

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object TaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: () -> Unit) {
        // Even when called on the main thread, the task runs on a later pass of the loop and not
        // inline.
        handler.post(task)
    }

    fun postDelayed(task: () -> Unit, delayMs: Long) {
        handler.postDelayed(task, delayMs)
    }
}

/** Counts one more under [key] in one of [AdInitManager]'s stat maps. */
fun incrementStat(map: MutableMap<String, Any>, key: String) {
    // A missing key or a non-Int value counts as 0, so the entry becomes 1.
    map[key] = ((map[key] as? Int) ?: 0) + 1
}
