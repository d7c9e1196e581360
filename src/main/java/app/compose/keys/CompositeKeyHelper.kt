/*
 * Java entry for storing a node's compound key hash and applying it to the node.
 */
package app.compose.keys

import androidx.compose.runtime.Composer

/** Stores a layout node's compound key hash in its slot and applies it to the node. */
object CompositeKeyHelper {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun apply(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        // The setter runs on the current node later, when the composer applies its changes, with
        // applied as its value.
        composer.apply(applied, setter as Any?.(Int) -> Unit)
    }
}
