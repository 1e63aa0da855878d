/*
 * Mutable set backed by the keys of a HashMapBuilder: size, lookup, iteration, add and remove all
 * delegate to the map. Bulk operations call checkIsMutable on the map before running the inherited
 * element-by-element loop. build finalizes the map and returns the shared EMPTY set when nothing
 * was added.
 */
package com.draririo.puncher.ui.free

import java.io.Serializable

class HashSetBuilder internal constructor(
    private val backing: HashMapBuilder) : AbstractMutableSet<Any?>(), MutableSet<Any?>, Serializable
{
    companion object
    {
        val EMPTY = HashSetBuilder(HashMapBuilder.empty())
    }

    constructor() : this(HashMapBuilder())

    override val size: Int
        get() = backing.size

    override fun add(element: Any?): Boolean
    {
        // A non-negative result from addKey counts as an insertion; a negative one returns false.
        return backing.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<Any?>): Boolean
    {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear()
    {
        backing.clear()
    }

    override fun contains(element: Any?): Boolean
    {
        return backing.containsKey(element)
    }

    internal fun build(): Set<Any?>
    {
        backing.build()
        // Empty builders return the shared EMPTY instance rather than themselves.
        return if (size > 0) this else EMPTY
    }

    override fun isEmpty(): Boolean
    {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?>
    {
        return backing.keysIterator()
    }

    override fun remove(element: Any?): Boolean
    {
        return backing.removeKey(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean
    {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean
    {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
