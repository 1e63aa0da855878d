/*
 * Lets Java read the failure inside a boxed Result; a success or any other object gives null.
 */
package com.draririo.puncher.ui.free;

import kotlin.Result;

/** Reads a boxed kotlin.Result from Java (Result.exceptionOrNull): the failure's cause, else null. */
public final class ResultUtils {
    public static Throwable getException(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
