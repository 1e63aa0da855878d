/*
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
package com.draririo.puncher.ui.free

/** The wall clock the app reads its times from, in milliseconds. */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
