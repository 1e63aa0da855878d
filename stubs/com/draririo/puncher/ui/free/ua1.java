// Stand-in for kotlin.collections.CollectionsKt.toList(Iterable) under the obfuscated name ua1.
package com.draririo.puncher.ui.free;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ua1 {
    private ua1() {
    }

    public static <T> List<T> V0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
