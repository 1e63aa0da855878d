/*
 * Sealed TypeNode subtype whose asSelf returns itself and whose flag, filter and format setters
 * each return a LeafTypeNode.
 */
package com.draririo.puncher.ui.free

sealed class LeafTypeNode : TypeNode
{
    constructor() : super()

    final override fun asSelf(): LeafTypeNode
    {
        return this
    }

    abstract fun setFlag(doNotStoreConcatenatedRows: Boolean): LeafTypeNode

    abstract fun setFilter(filter: NodeFilter): LeafTypeNode

    abstract fun setFormat(format: NodeFormat): LeafTypeNode
}
