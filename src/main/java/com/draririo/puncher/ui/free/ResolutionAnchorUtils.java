package com.draririo.puncher.ui.free;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResolutionAnchorUtils {
    public static final c57 anchorKey = new c57("ResolutionAnchorProvider");

    /**
     * The anchor that receiver holds under anchorKey, passed through n6d.a.
     */
    public static final g57 attachAnchor(g57 receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (g57) n6d.a(receiver.v(anchorKey));
    }
}
