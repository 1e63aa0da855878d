package com.draririo.puncher.ui.free;

/**
 * A Command that wraps exactly one inner Command.
 */
public final class WrappedExpression extends Command {
    public final Command expression;

    public WrappedExpression(Command expression) {
        Intrinsics.g(expression, "expression");
        super(null);
        this.expression = expression;
    }

    /**
     * Dispatches the wrapper itself, not the inner expression, to visitor.d.
     */
    @Override
    public Object execute(ExpressionVisitor visitor) {
        Intrinsics.g(visitor, "visitor");
        return visitor.d(this);
    }

    public final Command getExpression() {
        return this.expression;
    }
}
