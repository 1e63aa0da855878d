/*
 * Contract for delayed work: schedule runs a Runnable after a delay, and cancel withdraws it.
 */
package com.draririo.puncher.ui.free

/** Runs work after a delay; [ScheduledHandler] does it on the main thread. */
interface RunnableScheduler
{
    fun schedule(delayMillis: Long, runnable: Runnable)

    fun cancel(runnable: Runnable)
}
