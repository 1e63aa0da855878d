/*
 * A Command node that holds one non-null inner Command. execute passes the node itself to the
 * visitor's d method and returns whatever d returns.
 */
package com.draririo.puncher.ui.free;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedExpression extends Command {
    public final Command expression;

    public WrappedExpression(Command expression) {
        Intrinsics.checkNotNullParameter(expression, "expression");
        super(null);
        this.expression = expression;
    }

    @Override
    public Object execute(ExpressionVisitor visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.d(this);
    }

    public final Command getExpression() {
        return this.expression;
    }
}
