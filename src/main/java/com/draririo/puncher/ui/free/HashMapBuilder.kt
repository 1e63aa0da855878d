/*
 * Keeps a set of keys in insertion order, each with a null value. After build or empty(), every
 * change throws UnsupportedOperationException, including removal through the key iterator.
 */
package com.draririo.puncher.ui.free

/**
 * Key store behind [HashSetBuilder]: a map that can be changed until [build] makes it read-only.
 */
internal class HashMapBuilder
{
    private val map = LinkedHashMap<Any?, Any?>()

    private var isReadOnly = false

    companion object
    {
        // A builder that is read-only from the start, so any add, remove, clear or build on it
        // throws.
        fun empty() = HashMapBuilder().apply { isReadOnly = true }
    }

    val size: Int get() = map.size

    fun isEmpty() = map.isEmpty()

    fun containsKey(key: Any?) = map.containsKey(key)

    fun checkIsMutable()
    {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun build()
    {
        // Building twice throws, since the first build already made it read-only.
        checkIsMutable()
        isReadOnly = true
    }

    /** Gives the new key's index, or -1 when the key is already there. */
    fun addKey(key: Any?): Int
    {
        checkIsMutable()
        if (map.containsKey(key)) return -1
        map[key] = null
        // Insertion order is kept, so the new key is last: adding a third key gives index 2.
        return map.size - 1
    }

    fun removeKey(key: Any?): Boolean
    {
        checkIsMutable()
        if (!map.containsKey(key)) return false
        map.remove(key)
        return true
    }

    fun clear()
    {
        checkIsMutable()
        map.clear()
    }

    fun keysIterator(): MutableIterator<Any?>
    {
        val keys = map.keys.iterator()
        return object : MutableIterator<Any?> by keys
        {
            override fun remove()
            {
                checkIsMutable()
                keys.remove()
            }
        }
    }
}
