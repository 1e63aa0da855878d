// Stand-in for kotlin.collections.MapsKt.mapOf(pair) under the obfuscated name im6.
package com.draririo.puncher.ui.free;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class im6 {
    private im6() {
    }

    public static <K, V> Map<K, V> f(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
