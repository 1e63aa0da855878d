/*
 * Runs each task's background step on a pool of daemon threads, then posts onSuccess or onError to
 * the main looper.
 */
package com.draririo.puncher.ui.free

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs a [Task] off the main thread and hands its result or error back on the main thread. */
object TaskExecutor {
    /**
     * Daemon threads do not keep the JVM alive; the cached pool reuses idle threads and has no
     * size cap.
     */
    private val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    abstract class Task<T> {
        abstract fun doInBackground(): T
        abstract fun onSuccess(result: T)
        abstract fun onError(e: Throwable?)
    }

    fun <T> execute(task: Task<T>) {
        executor.execute {
            try {
                val result = task.doInBackground()
                // onSuccess runs later from the main queue, so an exception it throws escapes this
                // try and never reaches onError.
                mainHandler.post { task.onSuccess(result) }
            } catch (e: Throwable) {
                mainHandler.post { task.onError(e) }
            }
        }
    }
}
