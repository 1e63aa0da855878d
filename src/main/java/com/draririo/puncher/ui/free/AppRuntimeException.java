/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package com.draririo.puncher.ui.free;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(final String message) {
        super(message);
    }
}
