package com.draririo.puncher.ui.free

import android.os.Handler
import android.os.Looper

/** Runs actions later on the main thread. */
object MainThreadExecutor {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(action: () -> Unit, delayMillis: Long) {
        handler.postDelayed({ action() }, delayMillis)
    }
}
