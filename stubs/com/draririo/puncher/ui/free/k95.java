// Stand-in for kotlin.jvm.internal.Intrinsics under the obfuscated name k95; hands on to the real one.
package com.draririo.puncher.ui.free;

import kotlin.jvm.internal.Intrinsics;

public final class k95 {
    private k95() {
    }

    public static void d(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
