/*
 * Wraps android.os.Trace sections: the Safely variants skip the call below API 18, where Trace is
 * absent, while beginTrace and endTrace call it directly.
 */
package com.draririo.puncher.ui.free;

import android.os.Build;
import android.os.Trace;

public abstract class TraceCompat {
    public static void beginTraceSafely(String str) {
        if (Build.VERSION.SDK_INT >= 18) {
            beginTrace(str);
        }
    }

    public static void beginTrace(String str) {
        Trace.beginSection(str);
    }

    /**
     * Each end must pair with an earlier begin on the same thread.
     */
    public static void endTraceSafely() {
        if (Build.VERSION.SDK_INT >= 18) {
            endTrace();
        }
    }

    public static void endTrace() {
        Trace.endSection();
    }
}
