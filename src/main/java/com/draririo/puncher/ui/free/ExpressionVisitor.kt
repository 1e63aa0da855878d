/*
 * Declares the visitor calls that expressions make, and the name value a name expression carries.
 */
package com.draririo.puncher.ui.free

/** Visits the [Command] expressions: each expression's `execute` calls its own member. */
interface ExpressionVisitor
{
    fun d(expression: WrappedExpression): Any?

    fun visitNameExpression(expression: NameExpression): Any?
}

/** The name a [NameExpression] stands for. */
data class Name(val identifier: String)
