/*
 * Adapts an ActionTarget into a one-argument function. Each call casts its argument to ActionEvent
 * and passes it, with the target, to ActionHandler.handle, returning that result; any other
 * argument type throws ClassCastException.
 */
package com.draririo.puncher.ui.free;

import kotlin.jvm.functions.Function1;

public class TargetInvoker implements Function1 {
    public final ActionTarget target;

    public TargetInvoker(ActionTarget target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        ActionEvent event = (ActionEvent) obj;
        return ActionHandler.handle(target, event);
    }
}
