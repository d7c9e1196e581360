package util.persistent

import java.util.NoSuchElementException

/**
 * Entry returned while iterating a builder; writing its value also updates the builder
 * and keeps the iterator positioned on the same key.
 */
class MutableMapEntry<K, V>(
    val entriesIterator: PersistentHashMapEntriesIterator<K, V>,
    key: K,
    value: V
) : MapEntry<K, V>(0, key, value), MutableMap.MutableEntry<K, V> {
    var currentValue: V = value

    override val value: V
        get() = currentValue

    @Suppress("UNCHECKED_CAST")
    override fun setValue(newValue: V): V {
        val oldValue = currentValue
        currentValue = newValue
        val iterator = entriesIterator.iterator
        val builder = iterator.builder
        // If the key is gone from the builder, only this entry's local value changes.
        if (!builder.containsKey(key)) {
            return oldValue
        }
        if (iterator.hasMore) {
            if (!iterator.hasMore) throw NoSuchElementException()
            // The iterator's current key is read before the write, because the put may rebuild
            // nodes. resetPath then walks the new root to point the path at that key again.
            val current = iterator.path[iterator.pathIndex]
            val currentKey = current.buffer[current.index] as K
            builder[key] = newValue
            iterator.resetPath(
                currentKey.hashCode(),
                builder.root,
                currentKey,
                0
            )
        } else {
            builder[key] = newValue
        }
        // Syncing the count means this write does not make the iterator's next call throw
        // ConcurrentModificationException.
        iterator.expectedModCount = builder.modCount
        return oldValue
    }
}
