package com.draririo.puncher.ui.free;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
    public final List items;
    public final Function2 itemContent;
    public final androidx.compose.ui.Modifier modifier;
    public final j50.m alignment;
    public final qi.b verticalAlignment;
    public final Function0 headerContent;
    public final y74 arrangement;
    public final int flags;
    public final int changed;

    public ComposeContentInvoker(List items, Function2 itemContent, androidx.compose.ui.Modifier modifier, j50.m alignment, qi.b verticalAlignment, Function0 headerContent, y74 arrangement, int flags, int changed) {
        this.items = items;
        this.itemContent = itemContent;
        this.modifier = modifier;
        this.alignment = alignment;
        this.verticalAlignment = verticalAlignment;
        this.headerContent = headerContent;
        this.arrangement = arrangement;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        return ReorderableListKt.ReorderableList(items, itemContent, modifier, alignment,
                verticalAlignment, headerContent, arrangement, flags, changed, (lm1)
                        composer, (Integer) changedValue);
    }
}
