/*
 * Mutable map backed by a hash trie. Every write replaces root with the node returned by the trie
 * operation and passes this builder in, then reads lastValue or size back afterwards. Reads hash
 * the key and descend from root, and putAll merges whole tries when the source is a map of this
 * family.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")

package util.persistent

import P.a_2
import P.b_2
import Q.h_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import kotlin.collections.AbstractMutableMap

abstract class PersistentHashMapBuilder<K, V> : AbstractMutableMap<K, V>(), PersistentMap.Builder<K, V> {
    var node: b_2? = null

    lateinit var root: TrieNode<K, V>

    var lastValue: V? = null

    var modCount = 0

    override var size = 0


    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        root = root.removeWithValue(
            key.hashCode(),
            key,
            value,
            0,
            this
        ) ?: TrieNode.EMPTY as TrieNode<K, V>
        // Success is judged by size alone: the pair was removed only if the trie operation shrank
        // size.
        return oldSize != size
    }

    override fun remove(key: K): V? {
        lastValue = null
        // A null result means the trie became empty, so the shared empty node is used. A null key
        // hashes to 0 through Kotlin's Any?.hashCode().
        root = root.remove(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY as TrieNode<K, V>
        return lastValue
    }

    // JVM name apart from the modCount property's setter.
    @JvmName("setSizeAndModCount")
    fun setModCount(newSize: Int) {
        size = newSize
        ++modCount
    }

    final override fun clear() {
        root = TrieNode.EMPTY as TrieNode<K, V>
        setModCount(0)
    }

    override fun containsKey(key: K) = root.containsKey(key.hashCode(), 0, key)

    override operator fun get(key: K) = root.get(key.hashCode(), 0, key)

    final override fun put(key: K, value: V): V? {
        lastValue = null
        root = root.put(key.hashCode(), key, value, 0, this)
        return lastValue
    }

    final override fun putAll(from: Map<out K, V>) {
        var base = (from as? PersistentMapBase<K, V>)
        if (base == null) {
            base = ((from as? PersistentHashMapBuilder<K, V>) as h_2?)?.f()
        }
        if (base != null) {
            val operation = a_2()
            operation.a = 0

            val oldSize = size
            root = root.putAll(base.node as TrieNode<K, V>, 0, operation, this)
            // For example, oldSize 3, base.size 4 and operation.a 2 give newSize 5. modCount moves
            // only when the size changes.
            val newSize = oldSize + base.size - operation.a
            if (oldSize != newSize) setModCount(newSize)
            return
        }
        super.putAll(from)
    }
}
