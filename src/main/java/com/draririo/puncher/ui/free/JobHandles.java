/*
 * Creates CompletableDeferred handles and completes one from a result object, choosing normal or
 * exceptional completion.
 */
package com.draririo.puncher.ui.free;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public abstract class JobHandles {
    /**
     * When bit 0 of mask is set, the given job is replaced by null, so the deferred has no parent;
     * defaultMarker is never read.
     */
    public static CompletableDeferred createDefault(Job job, int mask, Object defaultMarker) {
        if ((mask & 1) != 0) {
            job = null;
        }
        return create(job);
    }

    public static final CompletableDeferred create(Job job) {
        return CompletableDeferredKt.CompletableDeferred(job);
    }

    /**
     * A result that carries an exception completes the handle exceptionally with it, and any other
     * result becomes its value; the return is false if the handle was already completed.
     */
    public static final boolean resumeWith(CompletableDeferred handle, Object result) {
        Throwable cause = ResultUtils.getException(result);
        return cause == null ? handle.complete(result) : handle.completeExceptionally(cause);
    }
}
