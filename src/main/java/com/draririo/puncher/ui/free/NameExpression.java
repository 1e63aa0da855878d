/*
 * An expression node holding a non-null Name; execute hands the node to the visitor's
 * visitNameExpression, so each visitor decides what a name evaluates to.
 */
package com.draririo.puncher.ui.free;

import kotlin.jvm.internal.Intrinsics;

public final class NameExpression extends Command {
    public final Name name;

    public NameExpression(Name name) {
        super(null);
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public final Name getName() {
        return this.name;
    }

    @Override
    public Object execute(ExpressionVisitor visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visitNameExpression(this);
    }
}
