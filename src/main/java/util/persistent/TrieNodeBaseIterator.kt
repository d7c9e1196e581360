/*
 * Walks a hash trie depth-first with one TrieNodeIterator per level. Each level's buffer holds
 * dataSize slots of key/value data followed by child nodes, and pathIndex marks the level whose
 * data is being read. The constructor points level 0 at the root and advances to the first data,
 * so hasMore is settled before the first hasNext.
 */
package util.persistent

import java.util.NoSuchElementException

abstract class TrieNodeBaseIterator<K, V>(root: TrieNode<K, V>, val path: Array<TrieNodeIterator<K, V>>) : Iterator<V> {
    var hasMore: Boolean
    var pathIndex = 0
    init {
        hasMore = true
        path[0].reset(root.buffer, root.bitmap.countOneBits() * 2, 0)
        pathIndex = 0
        advance()
    }

    /** Moves [pathIndex] to the next level that still has keys, or clears [hasMore]. */
    fun advance() {
        var i = pathIndex
        if (path[i].index < path[i].dataSize) return
        while (i > -1) {
            var index = findNextLeaf(i)
            // If descending from the current slot finds nothing, the next slot is tried once.
            // Failing that, the parent steps past this child and this level is cleared.
            if (index == -1 && path[i].index < path[i].buffer.size) {
                path[i].index++
                index = findNextLeaf(i)
            }
            if (index != -1) {
                pathIndex = index
                return
            }
            if (i > 0) {
                path[i - 1].index++
            }
            path[i].reset(TrieNode.EMPTY.buffer, 0, 0)
            --i
        }
        hasMore = false
    }

    /** Descends from level [index] into child nodes until a level with keys is found; -1 if none. */
    @Suppress("UNCHECKED_CAST")
    fun findNextLeaf(index: Int): Int {
        if (path[index].index < path[index].dataSize) return index
        if (path[index].index < path[index].buffer.size) {
            val entry = path[index].buffer[path[index].index] as TrieNode<K, V>
            // A child entered from level 6 is read with its whole buffer as data, matching the
            // shift-over-30 case in resetPath.
            if (index == 6) path[index + 1].reset(entry.buffer, entry.buffer.size, 0)
            else path[index + 1].reset(entry.buffer, entry.bitmap.countOneBits() * 2, 0)
            return findNextLeaf(index + 1)
        }
        return -1
    }

    final override fun hasNext() = hasMore

    override fun next(): V {
        if (!hasMore) throw NoSuchElementException()

        val result = path[pathIndex].next()
        advance()
        return result
    }
}
