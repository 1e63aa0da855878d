/*
 * Unless the changed & 11 and composer.b() check skips it, calls ps8.c with the shared placeholder
 * content first and the shared close-button content ninth, leaving the other arguments null, false
 * or zero.
 */
package com.draririo.puncher.ui.free;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetContent implements Function2 {
    public static final SheetContent INSTANCE = new SheetContent();

    public final void render(lm1 composer, int changed) {
        if ((changed & 11) == 2 && composer.b()) {
            composer.l();
        } else {
            ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
            // The ComposableSingletons getters return the cj1.c wrappers, not the raw
            // PlaceholderContent and CloseButtonContent instances.
            ps8.c(composableSingletons.getPlaceholderContent(), null, null, false, false, 0.0F, 0.0F,
                    null, composableSingletons.getCloseButtonContent(), null, null,
                    composer, 100663302, 0, 1790);
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        render((lm1) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
