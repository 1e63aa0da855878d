// Stand-in for kotlin.collections.MapsKt (mapOf(vararg), emptyMap) under the obfuscated name jm6.
package com.draririo.puncher.ui.free;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class jm6 {
    private jm6() {
    }

    public static <K, V> Map<K, V> i() {
        return MapsKt.emptyMap();
    }

    @SafeVarargs
    public static <K, V> Map<K, V> l(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
