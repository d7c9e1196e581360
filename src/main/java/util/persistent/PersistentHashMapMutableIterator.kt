/*
 * Walks the builder's trie as its base class does, while remembering the last key returned and the
 * builder's modCount. Any builder change made outside this iterator makes next throw. remove and
 * MutableMapEntry.setValue write through the builder, then rebuild path from the new root and
 * resync expectedModCount, so iteration resumes at the same upcoming key.
 */
package util.persistent

import bits.BitUtils
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterator over a [PersistentHashMapBuilder] whose [remove] removes the last returned key
 * from [builder].
 */
open class PersistentHashMapMutableIterator<K, V> (val builder: PersistentHashMapBuilder<K, V>, path: Array<TrieNodeIterator<K, V>>) : TrieNodeBaseIterator<K, V>(builder.root, path), MutableIterator<V> {
    var lastKey: K? = null
    var canRemove = false
    var expectedModCount = builder.modCount

    /** Rebuilds [path] so that it points at [key] inside [node], starting at [level]. */
    fun resetPath(hash: Int, node: TrieNode<K, V>, key: K, level: Int) {
        val indexSegment = 1 shl BitUtils.indexSegment(hash, level * 5)
        // Beyond a shift of 30, the whole buffer is treated as key/value pairs and scanned two
        // slots at a time until the key matches.
        if (level * 5 > 30) {
            path[level].reset(node.buffer, node.buffer.size, 0)
            while (path[level].buffer[path[level].index] != key) path[level].index += 2
            pathIndex = level
            return
        }
        if (node.hasEntryAt(indexSegment)) {
            val index = node.entryIndex(indexSegment)
            path[level].reset(node.buffer, node.bitmap.countOneBits() * 2, index)
            pathIndex = level
            return
        }
        val nodeIndex = node.nodeIndex(indexSegment)
        val entry = node.nodeAt(nodeIndex)
        // Records the child's slot at this level, then recurses one level deeper with the same
        // hash.
        path[level].reset(node.buffer, node.bitmap.countOneBits() * 2, nodeIndex)
        resetPath(hash, entry, key, level + 1)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun next(): V {
        if (builder.modCount != expectedModCount) throw ConcurrentModificationException()
        if (!hasMore) throw NoSuchElementException()

        // Read before super.next moves the path on.
        lastKey = path[pathIndex].buffer[path[pathIndex].index] as K?
        canRemove = true
        return super.next()
    }

    @Suppress("UNCHECKED_CAST")
    final override fun remove() {
        if (!canRemove) throw IllegalStateException()

        if (hasMore) {
            if (!hasMore) throw NoSuchElementException()
            // The upcoming key is read before removing, because removal can reshape the trie;
            // resetPath then finds it again in the new root.
            val key = path[pathIndex].buffer[path[pathIndex].index] as K
            builder.remove(lastKey)
            resetPath(
                key.hashCode(),
                builder.root,
                key,
                0
            )
        } else builder.remove(lastKey)
        lastKey = null
        canRemove = false
        expectedModCount = builder.modCount
    }
}
