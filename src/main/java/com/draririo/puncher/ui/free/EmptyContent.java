/*
 * A Function2 that emits nothing: render only runs the changed & 11 and composer.b() check, and
 * invoke casts its arguments and returns Unit.
 */
package com.draririo.puncher.ui.free;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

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
