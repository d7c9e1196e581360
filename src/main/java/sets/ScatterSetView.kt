@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sets

/** A scatter set seen as a Set (the runtime's wrapper), read directly by its backing set. */
internal typealias ScatterSetView = androidx.compose.runtime.collection.ScatterSetWrapper<*>
