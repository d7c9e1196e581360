/*
 * Walks a trie node's buffer two slots at a time. reset points the cursor at a node's buffer, its
 * data size and a start index. Each next call reads a key at index and its value one slot later.
 * MutableEntryNodeIterator wraps that pair in an entry tied to the entries iterator.
 */
package util.persistent

/**
 * A cursor over one trie node's buffer: keys and values in pairs over the first [dataSize] slots,
 * child nodes after them. [next] yields the pair at [index] and moves past it.
 */
abstract class TrieNodeIterator<K, V> {
    var buffer: Array<Any?> = TrieNode.EMPTY.buffer
    var dataSize = 0
    var index = 0

    fun reset(buffer: Array<Any?>, dataSize: Int, index: Int) {
        this.buffer = buffer
        this.dataSize = dataSize
        this.index = index
    }

    abstract fun next(): V
}

/** Yields each pair as a [MutableMapEntry] whose setValue writes through the entries iterator. */
class MutableEntryNodeIterator<K, V>(private val parent: PersistentHashMapEntriesIterator<K, V>) : TrieNodeIterator<K, V>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): V {
        val entry = MutableMapEntry(parent, buffer[index] as K, buffer[index + 1] as V)
        // Steps past both the key slot and the value slot, so index stays even for every pair read
        // from the start.
        index += 2
        return entry as V
    }
}
