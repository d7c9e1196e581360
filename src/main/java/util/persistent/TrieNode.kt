/*
 * Stores and finds map entries by walking hash bits from the top level down. containsKey, get, put
 * and removeMatching each take a slot from the hash at the current shift, then compare the entry
 * there, recurse into the child, or scan a collision node. put and removeMatching rebuild only the
 * nodes along that path and return this when nothing changed, so each parent can return itself
 * too. putAll folds another trie's entries in one at a time through put, and the companion's array
 * helpers give every changed node a fresh buffer.
 */
package util.persistent

import P.a_2
import bits.BitUtils

/**
 * A node of a hash array mapped trie (CHAMP layout), the structure [PersistentHashMapBuilder]
 * and its iterators walk. [buffer] holds the key/value pairs of the entries stored here first
 * (bitCount(dataMap) pairs, in slot order), then the child nodes in reverse slot order. Each level
 * uses 5 hash bits; below the last level (shift > 30) a node is a collision node holding only
 * pairs, searched by key.
 *
 * Nodes are never changed once built: every update returns a new node along the changed path, so
 * a snapshot taken from a builder stays as it was. Updates report to the builder: the previous
 * value goes to lastValue, a size change goes through setModCount.
 */
@Suppress("UNCHECKED_CAST")
class TrieNode<K, V>(
    private val dataMap: Int,
    private val nodeMap: Int,
    val buffer: Array<Any?>,
) {
    /** The slots that hold an entry here; bitCount(bitmap) * 2 is the size of the pair area. */
    val bitmap: Int get() = dataMap

    /**
     * dataMap and nodeMap never share a bit: a slot holds either one entry or one child, so a
     * lookup stops at whichever it finds.
     */
    fun hasEntryAt(positionMask: Int): Boolean = dataMap and positionMask != 0

    private fun hasNodeAt(positionMask: Int): Boolean = nodeMap and positionMask != 0

    /** Buffer index of the key of the entry in the slot of [positionMask]. */
    fun entryIndex(positionMask: Int): Int = 2 * (dataMap and (positionMask - 1)).countOneBits()

    /** Buffer index of the child node in the slot of [positionMask]. */
    fun nodeIndex(positionMask: Int): Int = buffer.size - 1 - (nodeMap and (positionMask - 1)).countOneBits()

    /**
     * Takes a buffer index as nodeIndex gives it. Example: with dataMap 0b1011 and positionMask
     * 0b1000, two lower entry bits put the key at 4 and its value at 5. With children in slots 2
     * and 5 of an 8-cell buffer, slot 5 counts one lower node bit and sits at 8 − 1 − 1 = 6, and
     * slot 2 sits at 7.
     */
    fun nodeAt(index: Int): TrieNode<K, V> = buffer[index] as TrieNode<K, V>

    private fun keyAt(index: Int): K = buffer[index] as K

    /**
     * Reads index + 1, so index must be a key index, which is always even.
     */
    private fun valueAt(index: Int): V = buffer[index + 1] as V

    /**
     * Scans only the key cells (even indices) with ==, so the cost grows with the collision node's
     * size; -1 means absent.
     */
    private fun collisionIndex(key: K): Int {
        for (i in buffer.indices step 2) if (buffer[i] == key) return i
        return -1
    }

    fun containsKey(hash: Int, shift: Int, key: K): Boolean {
        // Past the last bitmap level the hash selects no more slots, so key equality alone
        // decides.
        if (shift > MAX_SHIFT) return collisionIndex(key) != -1
        val mask = 1 shl BitUtils.indexSegment(hash, shift)
        // An entry in the slot ends the search: an unequal key there means the key is absent,
        // since that slot cannot also hold a child.
        if (hasEntryAt(mask)) return key == keyAt(entryIndex(mask))
        if (hasNodeAt(mask)) return nodeAt(nodeIndex(mask)).containsKey(hash, shift + LOG_MAX_BRANCHING, key)
        return false
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value; containsKey
     * tells them apart.
     */
    fun get(hash: Int, shift: Int, key: K): V? {
        if (shift > MAX_SHIFT) {
            val i = collisionIndex(key)
            return if (i == -1) null else valueAt(i)
        }
        val mask = 1 shl BitUtils.indexSegment(hash, shift)
        if (hasEntryAt(mask)) {
            val i = entryIndex(mask)
            return if (key == keyAt(i)) valueAt(i) else null
        }
        if (hasNodeAt(mask)) return nodeAt(nodeIndex(mask)).get(hash, shift + LOG_MAX_BRANCHING, key)
        return null
    }

    /**
     * Returns the node to store in place of this one; the caller, a parent node or the builder,
     * must take the result, because this node is never changed.
     */
    fun put(hash: Int, key: K, value: V, shift: Int, builder: PersistentHashMapBuilder<K, V>): TrieNode<K, V> {
        if (shift > MAX_SHIFT) {
            val i = collisionIndex(key)
            if (i != -1) {
                builder.lastValue = valueAt(i)
                // Identity, not equality, makes the put a no-op: an equal but distinct value still
                // copies the node.
                if (valueAt(i) === value) return this
                // The copy keeps every pair in place; only the value cell changes.
                return TrieNode(0, 0, buffer.copyOf().also { it[i + 1] = value })
            }
            // The pair goes at the end of the collision node, where order carries no meaning.
            builder.setModCount(builder.size + 1)
            return TrieNode(0, 0, buffer.insertPair(buffer.size, key, value))
        }
        val mask = 1 shl BitUtils.indexSegment(hash, shift)
        if (hasEntryAt(mask)) {
            val i = entryIndex(mask)
            if (key == keyAt(i)) {
                builder.lastValue = valueAt(i)
                if (valueAt(i) === value) return this
                return TrieNode(dataMap, nodeMap, buffer.copyOf().also { it[i + 1] = value })
            }
            // Two keys share this slot: both move down into a new child node.
            builder.setModCount(builder.size + 1)
            // The stored key's hash is recomputed from hashCode, so a key's hashCode must not
            // change while it is in the map.
            val existingKey = keyAt(i)
            val child = twoEntries(existingKey.hashCode(), existingKey, valueAt(i), hash, key, value, shift + LOG_MAX_BRANCHING)
            val withoutPair = buffer.removePair(i)
            // Children are stored in reverse slot order. Example: with children for slots 5 and 2
            // at cells 4 and 5 of a 6-cell buffer, a child for slot 3 counts one lower node bit
            // and goes in at 6 − 1 = 5. That gives the order slot 5, slot 3, slot 2.
            val nodeAt = withoutPair.size - (nodeMap and (mask - 1)).countOneBits()
            // xor clears the entry bit and or sets the node bit, which keeps the two maps
            // disjoint.
            return TrieNode(dataMap xor mask, nodeMap or mask, withoutPair.insertAt(nodeAt, child))
        }
        if (hasNodeAt(mask)) {
            val i = nodeIndex(mask)
            val child = nodeAt(i)
            val newChild = child.put(hash, key, value, shift + LOG_MAX_BRANCHING, builder)
            // An unchanged child means this node is unchanged too, so a no-op put allocates
            // nothing along the path.
            if (newChild === child) return this
            return TrieNode(dataMap, nodeMap, buffer.copyOf().also { it[i] = newChild })
        }
        builder.setModCount(builder.size + 1)
        // An empty slot takes the pair at its slot-order place among the pairs, ahead of all
        // children; child indices are counted from the buffer's end, so they stay valid.
        return TrieNode(dataMap or mask, nodeMap, buffer.insertPair(entryIndex(mask), key, value))
    }

    /** Removes [key]; null when the node is left empty. */
    fun remove(hash: Int, key: K, shift: Int, builder: PersistentHashMapBuilder<K, V>): TrieNode<K, V>? =
        removeMatching(hash, key, shift, builder) { true }

    /** Removes [key] only while it maps to [value]; null when the node is left empty. */
    fun removeWithValue(hash: Int, key: K, value: V, shift: Int, builder: PersistentHashMapBuilder<K, V>): TrieNode<K, V>? =
        removeMatching(hash, key, shift, builder) { it == value }

    /**
     * accept sees the stored value, so remove and removeWithValue share one walk. A missing key or
     * a rejected value returns this and leaves lastValue and the size as they were.
     */
    private fun removeMatching(
        hash: Int,
        key: K,
        shift: Int,
        builder: PersistentHashMapBuilder<K, V>,
        accept: (V) -> Boolean,
    ): TrieNode<K, V>? {
        if (shift > MAX_SHIFT) {
            val i = collisionIndex(key)
            if (i == -1 || !accept(valueAt(i))) return this
            builder.lastValue = valueAt(i)
            builder.setModCount(builder.size - 1)
            val rest = buffer.removePair(i)
            // An emptied collision node returns null, so its parent drops the child slot.
            return if (rest.isEmpty()) null else TrieNode(0, 0, rest)
        }
        val mask = 1 shl BitUtils.indexSegment(hash, shift)
        if (hasEntryAt(mask)) {
            val i = entryIndex(mask)
            if (key != keyAt(i) || !accept(valueAt(i))) return this
            builder.lastValue = valueAt(i)
            builder.setModCount(builder.size - 1)
            val rest = buffer.removePair(i)
            // Only the entry bit is cleared; the children keep their places because their indices
            // are counted from the end.
            return if (rest.isEmpty()) null else TrieNode(dataMap xor mask, nodeMap, rest)
        }
        if (hasNodeAt(mask)) {
            val i = nodeIndex(mask)
            val child = nodeAt(i)
            val newChild = child.removeMatching(hash, key, shift + LOG_MAX_BRANCHING, builder, accept)
            if (newChild === child) return this
            // A changed child that still holds entries replaces the old one in the same cell.
            if (newChild != null) return TrieNode(dataMap, nodeMap, buffer.copyOf().also { it[i] = newChild })
            // An emptied child is dropped and its node bit cleared; this node returns null only
            // when that leaves its buffer empty.
            val rest = buffer.removeAt(i)
            return if (rest.isEmpty()) null else TrieNode(dataMap, nodeMap xor mask, rest)
        }
        // Neither an entry nor a child in the slot means the key is absent.
        return this
    }

    /**
     * Adds every entry of [other] (a node at the same [shift]); [counter].a counts the keys this
     * trie already held.
     */
    fun putAll(other: TrieNode<K, V>, shift: Int, counter: a_2, builder: PersistentHashMapBuilder<K, V>): TrieNode<K, V> {
        // result is reassigned after every put, so each entry lands in the trie built so far, and
        // this node stays as it was.
        var result = this
        other.forEachEntry(shift) { key, value ->
            val hash = key.hashCode()
            // The count is taken before the put, so each key is counted at most once; a key
            // already present still goes through put, which replaces its value with other's.
            if (result.containsKey(hash, shift, key)) counter.a++
            result = result.put(hash, key, value, shift, builder)
        }
        return result
    }

    private fun forEachEntry(shift: Int, action: (K, V) -> Unit) {
        // A collision node's whole buffer is pairs; any other node holds its pairs first and
        // children in every later cell, and those children are walked depth-first with the shift
        // advanced.
        val pairs = if (shift > MAX_SHIFT) buffer.size else dataMap.countOneBits() * 2
        for (i in 0 until pairs step 2) action(keyAt(i), valueAt(i))
        for (i in pairs until buffer.size) nodeAt(i).forEachEntry(shift + LOG_MAX_BRANCHING, action)
    }

    companion object {
        /**
         * Five bits select one of 32 slots, one for each bit of an Int bitmap.
         */
        private const val LOG_MAX_BRANCHING = 5
        /**
         * Shifts 0, 5, …, 30 give seven bitmap levels; a node reached at a shift above 30 is a
         * collision node.
         */
        private const val MAX_SHIFT = 30

        /** The empty node every trie starts from. */
        val EMPTY = TrieNode<Any?, Any?>(0, 0, arrayOf())

        /**
         * Builds the smallest subtree that holds two distinct keys: one node where their segments
         * first differ, reached through single-child nodes while the segments agree, and a
         * collision node when the hashes agree at every level.
         */
        private fun <K, V> twoEntries(hash1: Int, key1: K, value1: V, hash2: Int, key2: K, value2: V, shift: Int): TrieNode<K, V> {
            if (shift > MAX_SHIFT) return TrieNode(0, 0, arrayOf(key1, value1, key2, value2))
            val segment1 = BitUtils.indexSegment(hash1, shift)
            val segment2 = BitUtils.indexSegment(hash2, shift)
            if (segment1 != segment2) {
                // The pair for the lower slot comes first, the order entryIndex expects; segments
                // 7 and 3 put key2's pair first.
                val pairs = if (segment1 < segment2) arrayOf(key1, value1, key2, value2) else arrayOf(key2, value2, key1, value1)
                return TrieNode((1 shl segment1) or (1 shl segment2), 0, pairs)
            }
            val child = twoEntries(hash1, key1, value1, hash2, key2, value2, shift + LOG_MAX_BRANCHING)
            // The only child sits at index 0, which is what nodeIndex gives: size − 1 − 0.
            return TrieNode(0, 1 shl segment1, arrayOf(child))
        }

        /**
         * Each helper returns a new array of the new length and leaves the receiver untouched, so
         * nodes that share a buffer never see a change.
         */
        private fun Array<Any?>.insertPair(at: Int, key: Any?, value: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(size + 2)
            copyInto(result, 0, 0, at)
            result[at] = key
            result[at + 1] = value
            copyInto(result, at + 2, at, size)
            return result
        }

        private fun Array<Any?>.insertAt(at: Int, element: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(size + 1)
            copyInto(result, 0, 0, at)
            result[at] = element
            copyInto(result, at + 1, at, size)
            return result
        }

        /**
         * at must be a key index; the pair at at and at + 1 is skipped when copying.
         */
        private fun Array<Any?>.removePair(at: Int): Array<Any?> {
            val result = arrayOfNulls<Any?>(size - 2)
            copyInto(result, 0, 0, at)
            copyInto(result, at, at + 2, size)
            return result
        }

        private fun Array<Any?>.removeAt(at: Int): Array<Any?> {
            val result = arrayOfNulls<Any?>(size - 1)
            copyInto(result, 0, 0, at)
            copyInto(result, at, at + 1, size)
            return result
        }
    }
}
