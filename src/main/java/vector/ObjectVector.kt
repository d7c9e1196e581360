@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vector

/** A growable object array (the runtime's MutableVector): size and the backing content. */
internal typealias ObjectVector = androidx.compose.runtime.collection.MutableVector<Any?>
