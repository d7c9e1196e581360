package app.search

import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Scrolls the results grid back to its first item when [prefetchCount] is positive.
 */
suspend fun PrefetchCountCoroutine(prefetchRepo: LazyGridState, prefetchCount: MutableIntState) {
    val patterns = MovieComponents.familyGenres
    if (prefetchCount.intValue > 0) {
        // Nothing is prefetched while the count is zero or negative.
        prefetchRepo.scrollToItem(0)
    }
}
