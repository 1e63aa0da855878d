package com.draririo.puncher.ui.free;

public final class NameExpression extends Command {
    public final Name name;

    public NameExpression(Name name) {
        super(null);
        k95.g(name, "name");
        this.name = name;
    }

    public final Name getName() {
        return this.name;
    }

    @Override
    public Object execute(ExpressionVisitor visitor) {
        k95.g(visitor, "visitor");
        return visitor.visitNameExpression(this);
    }
}
