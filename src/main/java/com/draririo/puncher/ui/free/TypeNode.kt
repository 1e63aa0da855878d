/*
 * An abstract node that returns itself through asSelf, plus two marker interfaces with no members.
 */
package com.draririo.puncher.ui.free

abstract class TypeNode
{
    abstract fun asSelf(): TypeNode
}

interface NodeFilter

interface NodeFormat
