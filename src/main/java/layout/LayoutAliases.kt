@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package layout

/** An interval of a lazy layout's interval list (its start index and item count). */
internal typealias IntervalEntry = androidx.compose.foundation.lazy.layout.IntervalList.Interval<*>

/** A lazy layout's prefetch state, passed through to LazyLayout. */
typealias ItemProvider = androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
