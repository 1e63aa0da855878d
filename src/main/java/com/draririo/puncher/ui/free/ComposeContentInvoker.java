/*
 * Captures every argument of a ReorderableList call so that the same call can be run later as a
 * two-argument function. invoke receives the composer and an Integer, casts them, and passes them
 * after the stored values.
 */
package com.draririo.puncher.ui.free;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
    public final List items;
    public final Function2 onSettle;
    public final androidx.compose.ui.Modifier modifier;
    public final j50.m verticalArrangement;
    public final qi.b horizontalAlignment;
    public final Function0 onMove;
    public final y74 content;
    public final int changed;
    public final int defaults;

    public ComposeContentInvoker(List items, Function2 onSettle, androidx.compose.ui.Modifier modifier, j50.m verticalArrangement, qi.b horizontalAlignment, Function0 onMove, y74 content, int changed, int defaults) {
        this.items = items;
        this.onSettle = onSettle;
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.onMove = onMove;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first argument must be an lm1 and the second an Integer; any other types throw
     * ClassCastException before ReorderableList is reached.
     */
    @Override
    public final Object invoke(Object composer, Object changedValue) {
        return ReorderableListKt.ReorderableList(items, onSettle, modifier, verticalArrangement,
                horizontalAlignment, onMove, content, changed, defaults, (lm1)
                        composer, (Integer) changedValue);
    }
}
