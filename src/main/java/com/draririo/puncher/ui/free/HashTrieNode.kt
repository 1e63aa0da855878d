/*
 * Serves ImmutableHashMap, which keeps the root node and the size; its entry, key and value views
 * walk the tree from map.root. Each node call takes the key's hash and the current shift, which
 * starts at 0 on the root and grows by five per level. A call that changes nothing reports it by
 * returning null or the same node.
 */
package com.draririo.puncher.ui.free

// An entry of the map; its equals and hashCode are those of Map.Entry
private class Leaf(key: Any?, value: Any?) : java.util.AbstractMap.SimpleImmutableEntry<Any?, Any?>(key, value)

/**
 * Node of the persistent hash trie behind [ImmutableHashMap]: 32 slots per level, picked by five
 * bits of the hash; once the hash bits are used up, a node holds the colliding entries in a row.
 * Nodes are never changed: `put` and `remove` copy the path they touch.
 */
internal class HashTrieNode private constructor(private val slots: Array<Any?>)
{
    class ModificationResult(val node: HashTrieNode, val sizeDelta: Int)

    companion object
    {
        private const val BITS = 5

        private val EMPTY = HashTrieNode(arrayOfNulls(1 shl BITS))

        fun empty(): HashTrieNode = EMPTY

        // Past shift 30 all hash bits are used, so the next level is a collision node, which
        // starts with no slots and grows by one per key.
        private fun emptyAt(shift: Int) = if (shift >= 32) HashTrieNode(arrayOfNulls(0)) else EMPTY

        // Null keys hash to 0; callers must pass this same hash, because splitting a slot
        // recomputes the old leaf's hash here.
        private fun hashOf(key: Any?) = key?.hashCode() ?: 0
    }

    private fun find(hash: Int, key: Any?, shift: Int): Leaf?
    {
        if (shift >= 32) return slots.firstOrNull { (it as Leaf).key == key } as Leaf?
        return when (val slot = slots[(hash ushr shift) and 31])
        {
            is Leaf -> if (slot.key == key) slot else null
            is HashTrieNode -> slot.find(hash, key, shift + BITS)
            else -> null
        }
    }

    fun containsKey(hash: Int, key: Any?, shift: Int): Boolean = find(hash, key, shift) != null

    fun get(hash: Int, key: Any?, shift: Int): Any? = find(hash, key, shift)?.value

    /** Gives the changed node and the size change, or null when the map already holds this value. */
    fun put(hash: Int, key: Any?, value: Any?, shift: Int): ModificationResult?
    {
        if (shift >= 32)
        {
            val i = slots.indexOfFirst { (it as Leaf).key == key }
            if (i < 0) return ModificationResult(HashTrieNode(slots + Leaf(key, value)), 1)
            // Values are compared by identity: an equal but distinct value still makes a new node.
            if ((slots[i] as Leaf).value === value) return null
            return ModificationResult(HashTrieNode(slots.copyOf().also { it[i] = Leaf(key, value) }), 0)
        }
        val i = (hash ushr shift) and 31
        val slot = slots[i]
        val newSlot: Any
        var delta = 1
        // The chosen slot has four cases. A child node takes the put one level down, and a leaf
        // with the same key gets a new leaf. A leaf with another key is split: keys hashing to 5
        // and 37 share slot 5 at shift 0, so they end up in slots 0 and 1 of a new node at shift
        // 5. An empty slot just gets the new leaf.
        when
        {
            slot is HashTrieNode ->
            {
                // A null from the child means no change, so this node needs no copy either.
                val result = slot.put(hash, key, value, shift + BITS) ?: return null
                newSlot = result.node
                delta = result.sizeDelta
            }
            slot is Leaf && slot.key == key ->
            {
                if (slot.value === value) return null
                newSlot = Leaf(key, value)
                delta = 0
            }
            // Two keys share these bits: move both one level down
            slot is Leaf -> newSlot = emptyAt(shift + BITS)
                .put(hashOf(slot.key), slot.key, slot.value, shift + BITS)!!.node
                .put(hash, key, value, shift + BITS)!!.node
            else -> newSlot = Leaf(key, value)
        }
        return ModificationResult(HashTrieNode(slots.copyOf().also { it[i] = newSlot }), delta)
    }

    /** Gives the node without [key] (this node when it is absent), or null when nothing is left. */
    fun remove(hash: Int, key: Any?, shift: Int): HashTrieNode?
    {
        val newSlots: Array<Any?>
        if (shift >= 32)
        {
            val i = slots.indexOfFirst { (it as Leaf).key == key }
            // Handing back this very node when the key is absent lets each parent see the no-op
            // and return itself.
            if (i < 0) return this
            newSlots = slots.filterIndexed { j, _ -> j != i }.toTypedArray()
        }
        else
        {
            val i = (hash ushr shift) and 31
            val slot = slots[i]
            val newSlot = when
            {
                slot is Leaf && slot.key == key -> null
                slot is HashTrieNode -> slot.remove(hash, key, shift + BITS).also { if (it === slot) return this }
                else -> return this
            }
            newSlots = slots.copyOf().also { it[i] = newSlot }
        }
        // A node with only empty slots becomes null, so its parent empties the slot that pointed
        // to it.
        return if (newSlots.all { it == null }) null else HashTrieNode(newSlots)
    }

    fun entries(): Sequence<Map.Entry<Any?, Any?>> = sequence {
        for (slot in slots)
        {
            // Entries come depth first in slot order, which follows the hash bits, not insertion
            // order.
            if (slot is Leaf) yield(slot) else if (slot is HashTrieNode) yieldAll(slot.entries())
        }
    }
}

internal class ImmutableHashMapEntries(private val map: ImmutableHashMap) : AbstractSet<Map.Entry<Any?, Any?>>()
{
    override val size: Int get() = map.size

    override fun iterator() = map.root.entries().iterator()
}

internal class ImmutableHashMapKeys(private val map: ImmutableHashMap) : AbstractSet<Any?>()
{
    override val size: Int get() = map.size

    override fun contains(element: Any?) = map.containsKey(element)

    override fun iterator() = map.root.entries().map { it.key }.iterator()
}

internal class ImmutableHashMapValues(private val map: ImmutableHashMap) : AbstractCollection<Any?>()
{
    override val size: Int get() = map.size

    override fun iterator() = map.root.entries().map { it.value }.iterator()
}
