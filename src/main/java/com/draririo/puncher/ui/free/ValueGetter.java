/*
 * Defers a read: each invoke() calls bk5.a.h on the bk5 given at construction and returns that
 * result.
 */
package com.draririo.puncher.ui.free;

import kotlin.jvm.functions.Function0;

public class ValueGetter implements Function0<Object> {
    public final bk5 source;

    public ValueGetter(bk5 source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return bk5.a.h(source);
    }
}
