/*
 * Implements a persistent list backed by one fixed array of up to 32 elements. Reads go straight
 * to the array after bounds checks, while every change returns a new list and leaves this one
 * untouched. Appends that still fit in 32 slots copy the array into a new ImmutableArrayList.
 * Larger appends and all other edits go through builder() and the library's mutate helper. The
 * companion and Factory hand out a single shared empty instance.
 */
package com.draririo.puncher.ui.free

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.collections.immutable.mutate

class ImmutableArrayList(buffer: Array<Any?>) : AbstractPersistentList<Any?>(), ImmutableList<Any?> {
    val buffer: Array<Any?> = buffer

    init {
        // holds at most 32 elements
        Assertions.assert(this.buffer.size <= 32)
    }

    override val size: Int
        get() = this.buffer.size

    override fun builder(): PersistentList.Builder<Any?> {
        // Hands this list and its array to the builder that mutate and oversized appends use.
        return PersistentListBuilder<Any?>(this, null, this.buffer, 0)
    }

    override fun get(index: Int): Any? {
        ListBounds.checkElementIndex(index, this.size)
        return this.buffer[index]
    }

    override fun indexOf(element: Any?): Int {
        return this.buffer.indexOf(element)
    }

    override fun lastIndexOf(element: Any?): Int {
        return this.buffer.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        ListBounds.checkPositionIndex(index, this.size)
        return ArrayListIterator<Any?>(this.buffer, index, this.size)
    }

    override fun addAll(elements: Collection<Any?>): PersistentList<Any?> {
        // Example: 30 elements plus 2 gives a 32-slot copy filled from index 30, while plus 3
        // would pass the cap and go to the builder instead.
        if (this.size + elements.size <= 32) {
            val newBuffer = this.buffer.copyOf(this.size + elements.size)
            var i = this.size
            for (e in elements) {
                newBuffer[i++] = e
            }
            return ImmutableArrayList(newBuffer)
        } else {
            val builder = builder()
            builder.addAll(elements)
            return builder.build()
        }
    }

    override fun add(element: Any?): PersistentList<Any?> = addAll(listOf(element))

    /**
     * Each edit from here on runs on a fresh builder via mutate and returns the built result, so
     * this list never changes.
     */
    override fun add(index: Int, element: Any?): PersistentList<Any?> = mutate { it.add(index, element) }

    override fun addAll(index: Int, c: Collection<Any?>): PersistentList<Any?> = mutate { it.addAll(index, c) }

    override fun set(index: Int, element: Any?): PersistentList<Any?> = mutate { it[index] = element }

    override fun removeAt(index: Int): PersistentList<Any?> = mutate { it.removeAt(index) }

    override fun removeAll(predicate: (Any?) -> Boolean): PersistentList<Any?> = mutate { it.removeAll(predicate) }

    class Factory {
        fun empty(): ImmutableArrayList {
            return ImmutableArrayList.empty()
        }
    }

    companion object {
        val FACTORY = Factory()
        /**
         * One zero-length instance is shared by empty() and Factory.empty().
         */
        private val EMPTY = ImmutableArrayList(arrayOfNulls<Any>(0))
        fun empty(): ImmutableArrayList {
            return EMPTY
        }
    }
}
