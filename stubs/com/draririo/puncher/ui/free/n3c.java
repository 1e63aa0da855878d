// Stand-in for kotlin.TuplesKt.to (a to b) under the obfuscated name n3c.
package com.draririo.puncher.ui.free;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class n3c {
    private n3c() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
