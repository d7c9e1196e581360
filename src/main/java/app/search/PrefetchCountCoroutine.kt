package app.search

import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Scrolls the results grid back to its first item when [resultCount] is positive.
 */
suspend fun scrollToFirstResult(gridState: LazyGridState, resultCount: MutableIntState) {
    if (resultCount.intValue > 0) {
        // Nothing is scrolled while the count is zero or negative.
        gridState.scrollToItem(0)
    }
}
