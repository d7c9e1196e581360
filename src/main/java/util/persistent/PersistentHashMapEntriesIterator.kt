/*
 * Exposes a builder's entries through a PersistentHashMapMutableIterator whose eight path levels
 * are entry-producing iterators tied back to this object. As a result, next yields entries and
 * remove deletes from the builder.
 */
package util.persistent

class PersistentHashMapEntriesIterator<K, V>(builder: PersistentHashMapBuilder<K, V>) : MutableIterator<Map.Entry<K, V>> {
    val iterator = PersistentHashMapMutableIterator(builder, Array<TrieNodeIterator<K, V>>(8) { MutableEntryNodeIterator(this) })

    override fun hasNext() = iterator.hasNext()

    @Suppress("UNCHECKED_CAST")
    override fun next(): Map.Entry<K, V> {
        return iterator.next() as Map.Entry<K, V>
    }

    override fun remove() = iterator.remove()
}
