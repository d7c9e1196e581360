/*
 * Lets code reach a node's keyed items through one shared interface.
 */
package app.trie

/** A node holding keyed items (R.DisposeEffectResult variant 2 drops a key from them). */
interface KeyedItems {
    val items: MutableCollection<Any?>
}
