/*
 * Persistent map over a HashTrieNode root, with its entry count cached in size. Lookups and
 * updates hash the key, with null hashing to 0, and always pass 0 as the last trie argument. put
 * and remove never change this map: they return one that wraps the trie's new root, or this map
 * when the trie reports no change.
 */
package com.draririo.puncher.ui.free

open class ImmutableHashMap internal constructor(
    internal val root: HashTrieNode,
    override val size: Int) : AbstractMap<Any?, Any?>(), Map<Any?, Any?>
{
    companion object
    {
        private val EMPTY = ImmutableHashMap(HashTrieNode.empty(), 0)

        fun empty(): ImmutableHashMap
        {
            return EMPTY
        }
    }

    internal fun createEntries(): AbstractSet<Map.Entry<Any?, Any?>>
    {
        return ImmutableHashMapEntries(this)
    }

    override fun containsKey(key: Any?): Boolean
    {
        return root.containsKey(
            key?.hashCode() ?: 0,
            key,
            0)
    }

    override fun get(key: Any?): Any?
    {
        return root.get(
            key?.hashCode() ?: 0,
            key,
            0)
    }

    /**
     * entries, keys and values each build a new view object on every access.
     */
    final override val entries: Set<Map.Entry<Any?, Any?>>
        get() = createEntries()

    override val keys: AbstractSet<Any?>
        get() = ImmutableHashMapKeys(this)

    override val values: AbstractCollection<Any?>
        get() = ImmutableHashMapValues(this)

    open fun put(key: Any?, value: Any?): ImmutableHashMap
    {
        val modification = root.put(
            key?.hashCode() ?: 0,
            key,
            value,
            0) ?: return this
        return ImmutableHashMap(
            root = modification.node,
            size = size + modification.sizeDelta)
    }

    open fun remove(key: Any?): ImmutableHashMap
    {
        val newRoot = root.remove(
            key?.hashCode() ?: 0,
            key,
            0) ?: return empty()
        if (root === newRoot)
        {
            return this
        }
        return ImmutableHashMap(
            root = newRoot,
            size = size - 1)
    }
}
