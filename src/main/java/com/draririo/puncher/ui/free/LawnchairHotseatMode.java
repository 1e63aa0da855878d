/*
 * Singleton search provider that reports itself available for any non-null context, passes the
 * hotseat-mode string and hotseat search layout to SearchProvider, and uses "lawnchair" as its
 * key.
 */
package com.draririo.puncher.ui.free;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class LawnchairHotseatMode extends SearchProvider {
    public static final LawnchairHotseatMode INSTANCE = new LawnchairHotseatMode();

    @Override
    public boolean isAvailable(Context context) {
        // A null context throws here before true is returned.
        Intrinsics.checkNotNullParameter(context, "context");
        return true;
    }

    public LawnchairHotseatMode() {
        super(com.android.launcher3.R.string.hotseat_mode_lawnchair,
                com.android.launcher3.R.layout.search_container_hotseat);
    }

    @Override
    public String toString() {
        return "lawnchair";
    }
}
