/*
 * Runs and cancels delayed tasks on the main thread through an asynchronous Handler, whose
 * messages are not held back by the looper's synchronization barriers.
 */
package com.draririo.puncher.ui.free;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public class ScheduledHandler implements RunnableScheduler {
    public final Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());

    @Override
    public void schedule(long delayMillis, Runnable runnable) {
        this.handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void cancel(Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }
}
