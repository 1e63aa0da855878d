/*
 * Implements a Compose frame clock on the platform Choreographer: each withFrameNanos call
 * suspends, posts a one-shot frame callback and resumes the caller with whatever onFrame returns
 * or throws for that frame. Cancelling the caller removes the pending callback so it never fires.
 */
package com.draririo.puncher.ui.free

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Uses [Choreographer] to drive [MonotonicFrameClock]. The [Choreographer] is obtained
 * on the main thread, so all callbacks are made on the main thread.
 */
public object ChoreographerFrameClock : MonotonicFrameClock {

    /**
     * Choreographer instances are per looper thread, so runBlocking on the main dispatcher makes
     * sure getInstance runs on the main thread; a first access from another thread blocks until
     * main is free.
     */
    private val choreographer = runBlocking(Dispatchers.Main.immediate) { Choreographer.getInstance() }

    private class FrameCallbackResumer<R>(private val continuation: Continuation<R>, private val onFrame: (Long) -> R) : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // runCatching turns an exception from onFrame into a failed Result, so it is rethrown
            // in the suspended caller rather than during frame dispatch.
            continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
        }
    }

    private class FrameCallbackRemover(private val callback: Choreographer.FrameCallback) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            choreographer.removeFrameCallback(callback)
        }
    }

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R = suspendCancellableCoroutine { continuation ->
        val callback = FrameCallbackResumer(continuation, onFrame)
        choreographer.postFrameCallback(callback)
        continuation.invokeOnCancellation(FrameCallbackRemover(callback))
    }
}
