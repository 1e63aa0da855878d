package com.draririo.puncher.ui.free

abstract class Command {
    abstract fun execute(visitor: ExpressionVisitor): Any?
}
