/*
 * Renders a label read from the accessibility_close string resource through wob.b; invoke casts
 * its two arguments to lm1 and Number, calls render, then returns Unit.
 */
package com.draririo.puncher.ui.free;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseButtonContent implements Function2 {
    public static final CloseButtonContent INSTANCE = new CloseButtonContent();

    public final void render(lm1 composer, int changed) {
        // Drawing is skipped only when changed & 11 equals 2 (changed=2 qualifies, changed=3 does
        // not) and composer.b() is true; composer.l() runs instead.
        if ((changed & 11) == 2 && composer.b()) {
            composer.l();
        } else {
            wob.b(w3b.a(com.android.launcher3.R.string.accessibility_close, composer, 0), null,
                    0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        render((lm1) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
