package com.draririo.puncher.ui.free;

public abstract class ResolutionAnchorUtils {
    public static final c57 anchorKey = new c57("ResolutionAnchorProvider");

    /**
     * Always returns null; its only effect is passing receiver.v(anchorKey) to n6d.a.
     */
    public static final g57 attachAnchor(g57 receiver) {
        Intrinsics.g(receiver, "<this>");
        n6d.a(receiver.v(anchorKey));
        return null;
    }
}
