/*
 * Declares a closeable ad session that exposes metadata and an ad option.
 */
package com.draririo.puncher.ui.free

import java.io.Closeable

abstract class AdSession: Closeable {
    abstract fun getMetadata(): SessionMetadata
    abstract fun getAdOption(): AdOption
    abstract class AdOption
}
