/*
 * Edits a persistent list through a plain ArrayList copy. The standard list operations of
 * AbstractMutableList all go through get, set, add and removeAt, and the changing ones mark the
 * builder as changed. The file also holds small helpers for list iterators, index checks and
 * assertions.
 */
package com.draririo.puncher.ui.free

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * Builder of [ImmutableArrayList]: a mutable copy of the list's elements (the [tail] buffer; [root]
 * is null for lists that fit one buffer). [build] gives an [ImmutableArrayList] while at most 32
 * elements remain, else the served persistent vector.
 */
@Suppress("UNCHECKED_CAST")
internal class PersistentListBuilder<E>(
    private val list: PersistentList<E>,
    root: Array<Any?>?,
    tail: Array<Any?>,
    rootShift: Int) : AbstractMutableList<E>(), PersistentList.Builder<E>
{
    private val elements = ArrayList(tail.asList() as List<E>)

    private var changed = false

    override val size: Int get() = elements.size

    override fun get(index: Int): E = elements[index]

    override fun set(index: Int, element: E): E = elements.set(index, element).also { changed = true }

    override fun add(index: Int, element: E)
    {
        elements.add(index, element)
        changed = true
    }

    override fun removeAt(index: Int): E = elements.removeAt(index).also { changed = true }

    override fun build(): PersistentList<E>
    {
        // Without changes the original list itself is returned, so unmodified builds keep its
        // identity.
        if (!changed) return list
        if (elements.size <= 32) return ImmutableArrayList(elements.toTypedArray()) as PersistentList<E>
        return elements.toPersistentList()
    }
}

/**
 * The iterator sees only the first size entries of the buffer, which asList views without copying,
 * and starts at index.
 */
@Suppress("UNCHECKED_CAST")
internal class ArrayListIterator<E>(buffer: Array<Any?>, index: Int, size: Int) :
    ListIterator<E> by (buffer.asList().subList(0, size) as List<E>).listIterator(index)

internal object ListBounds
{
    fun checkElementIndex(index: Int, size: Int)
    {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    // Positions may equal size but elements may not: with size 3, index 3 passes here and fails
    // checkElementIndex.
    fun checkPositionIndex(index: Int, size: Int)
    {
        if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

internal object Assertions
{
    fun assert(condition: Boolean)
    {
        if (!condition) throw AssertionError("Assertion failed")
    }
}
