/*
 * An integer error code behind an interface, with a data class that holds one.
 */
package com.draririo.puncher.ui.free

interface ErrorCode
{
    val code: Int
}

data class ErrorCodeImpl(override val code: Int) : ErrorCode
