// Stand-in for Launcher3's MainThreadInitializedObject: made from the provider of a per-process singleton (only the host, not here, gets it).
package com.android.launcher3.util;

import android.content.Context;

public class MainThreadInitializedObject<T> {
    public interface ObjectProvider<T> {
        T get(Context context);
    }

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
    }
}
