package com.draririo.puncher.ui.free

/**
 * Thrown when an operation is not implemented.
 *
 * @param message the detail message string.
 */
class NotImplementedError(message: String = "An operation is not implemented.") : Error(message)
