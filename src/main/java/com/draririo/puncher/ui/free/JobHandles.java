package com.draririo.puncher.ui.free;

import kotlinx.coroutines.Job;

public abstract class JobHandles {
    public static Continuation2 createDefault(Job job, int mask, Object defaultMarker) {
        if ((mask & 1) != 0) {
            job = null;
        }
        return create(job);
    }

    public static final Continuation2 create(Job job) {
        return new ContinuationImpl(job);
    }

    public static final boolean resumeWith(Continuation2 handle, Object result) {
        Throwable cause = ResultUtils.getException(result);
        return cause == null ? handle.resume(result) : handle.resumeWithException(cause);
    }
}
