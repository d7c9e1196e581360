package util.persistent

/** An immutable hash map: the root node of its trie and its entry count. */
open class PersistentMapBase<K, V>(val node: TrieNode<K, V>, val size: Int)

/** The builder's current content as an immutable map (the snapshot putAll merges from). */
@Suppress("UNCHECKED_CAST")
internal fun <K, V> Q.h_2.f(): PersistentMapBase<K, V> =
    PersistentMapBase(root as TrieNode<K, V>, size)
