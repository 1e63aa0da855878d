/*
 * Holds five shared Function2 values, each built once at class load by passing a fixed integer
 * key, false and one of the content singletons to cj1.c. The getters return these static fields,
 * and SheetContent reads the placeholder and close-button ones through INSTANCE.
 */
package com.draririo.puncher.ui.free;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * The fields are public, static and not final, so a reassignment is seen by every getter and
     * every caller.
     */
    public static Function2 placeholderContent = cj1.c(-371124687, false, PlaceholderContent.INSTANCE);
    public static Function2 closeButtonContent = cj1.c(-164254663, false, CloseButtonContent.INSTANCE);
    public static Function2 sheetContent = cj1.c(1575698351, false, SheetContent.INSTANCE);
    public static Function2 emptyContent = cj1.c(-2021061575, false, EmptyContent.INSTANCE);
    public static Function2 iconContent = cj1.c(268443088, false, IconContent.INSTANCE);

    public final Function2 getIconContent() {
        return iconContent;
    }

    public final Function2 getEmptyContent() {
        return emptyContent;
    }

    public final Function2 getCloseButtonContent() {
        return closeButtonContent;
    }

    public final Function2 getPlaceholderContent() {
        return placeholderContent;
    }

    public final Function2 getSheetContent() {
        return sheetContent;
    }
}
