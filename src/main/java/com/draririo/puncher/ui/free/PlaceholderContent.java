/*
 * Same shape as EmptyContent: render emits nothing beyond the composer.b() check, and invoke casts
 * its arguments. ComposableSingletons wraps it, and SheetContent hands that wrapper to ps8.c.
 */
package com.draririo.puncher.ui.free;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    public final void render(lm1 composer, int changed) {
        if ((changed & 11) == 2 && composer.b()) {
            composer.l();
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        render((lm1) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
