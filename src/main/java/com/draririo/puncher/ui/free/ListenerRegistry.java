/*
 * Keeps ji8 listeners in insertion order and calls a() on each in reverse order. Adding the same
 * listener twice stores it twice, and a removal drops only the first match.
 */
package com.draririo.puncher.ui.free;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerRegistry {
    public final ArrayList<ji8> listeners = new ArrayList<>();

    public final void addListener(ji8 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    // Notifies listeners from the last registered to the first
    public final void notifyListeners() {
        // On an empty list getLastIndex returns -1, so the loop makes no calls.
        for (int i = CollectionsKt.getLastIndex(this.listeners); i >= 0; i--) {
            this.listeners.get(i).a();
        }
    }

    public final void removeListener(ji8 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }
}
