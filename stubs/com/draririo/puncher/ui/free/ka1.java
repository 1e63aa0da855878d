// Stand-in for kotlin.collections.CollectionsKt (lastIndex, throwIndexOverflow) under the obfuscated name ka1.
package com.draririo.puncher.ui.free;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ka1 {
    private ka1() {
    }

    public static int m(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void u() {
        CollectionsKt.throwIndexOverflow();
    }
}
