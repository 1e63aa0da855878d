/*
 * Abstract command whose execute runs against an ExpressionVisitor and returns any value or null.
 */
package com.draririo.puncher.ui.free

import kotlin.jvm.internal.DefaultConstructorMarker

abstract class Command(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) {
    abstract fun execute(visitor: ExpressionVisitor): Any?
}
