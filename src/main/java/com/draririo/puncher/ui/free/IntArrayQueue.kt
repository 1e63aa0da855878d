/*
 * Growable FIFO queue of ints kept in a ring buffer whose length is a power of two, so head and
 * tail wrap with a bitwise mask. addLast grows the buffer as soon as tail meets head, so head ==
 * tail only ever means empty.
 */
package com.draririo.puncher.ui.free

class IntArrayQueue
{
    private lateinit var elements: IntArray

    private var head = 0

    private var tail = 0

    private var mask = 0

    constructor(
        capacity: Int = 8)
    {
        require(capacity >= 1) { "capacity must be >= 1" }
        require(capacity <= 1 shl 30) { "capacity must be <= 2^30" }

        // Round up to a power of two so indices can wrap with a mask
        var size = capacity
        if (size.countOneBits() != 1)
        {
            // For example, capacity 5: (4).takeHighestOneBit() is 4, shifted to 8; exact powers
            // such as 8 are kept.
            size = (size - 1).takeHighestOneBit() shl 1
        }

        mask = size - 1
        elements = IntArray(size)
    }

    fun addLast(value: Int)
    {
        elements[tail] = value
        tail = mask and (tail + 1)

        if (tail == head)
        {
            grow()
        }
    }

    fun clear()
    {
        // Clears by moving tail back to head; old values stay in the array.
        tail = head
    }

    private fun grow()
    {
        val elements = elements

        val n = elements.size
        val r = n - head

        val newCapacity = n shl 1
        // Doubling 2^30 overflows to a negative Int.
        if (newCapacity < 0)
        {
            throw RuntimeException("Max array capacity exceeded")
        }

        // Unroll the ring so that the head lands at index 0
        val newElements = IntArray(newCapacity)
        // For example, n = 4 and head = 2: slots 2 and 3 move to 0 and 1, slots 0 and 1 move to 2
        // and 3, and tail becomes 4.
        elements.copyInto(newElements, 0, head, n)
        this.elements.copyInto(newElements, r, 0, head)

        this.elements = newElements

        head = 0
        tail = n
        mask = newCapacity - 1
    }

    fun isEmpty(): Boolean
    {
        return head == tail
    }

    fun removeFirst(): Int
    {
        val head = head
        if (head == tail)
        {
            throw ArrayIndexOutOfBoundsException()
        }

        val elements = elements

        val value = elements[head]

        this.head = mask and (head + 1)
        return value
    }
}
