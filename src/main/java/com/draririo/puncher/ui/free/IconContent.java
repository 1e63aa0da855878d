/*
 * Unless the changed & 11 and composer.b() check skips it, passes km7.a(hv4.a) and the H() value
 * of mt6.a.a(composer, mt6.b) to fs4.a; invoke casts its arguments and returns Unit.
 */
package com.draririo.puncher.ui.free;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    public static final IconContent INSTANCE = new IconContent();

    public final void render(lm1 composer, int changed) {
        if ((changed & 11) == 2 && composer.b()) {
            composer.l();
        } else {
            fs4.a(km7.a(hv4.a), null, null,
                    mt6.a.a(composer, mt6.b).H(), composer, 48, 4);
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        render((lm1) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
