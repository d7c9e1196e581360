package app.search

import androidx.compose.runtime.MutableIntState
import s.PrefetchRepository

/**
 * Calls [PrefetchRepository.prefetch] with `0` when [prefetchCount] is positive.
 */
suspend fun PrefetchCountCoroutine(prefetchRepo: PrefetchRepository, prefetchCount: MutableIntState) {
    val patterns = MovieComponents.familyGenres
    if (prefetchCount.intValue > 0) {
        // Nothing is prefetched while the count is zero or negative.
        prefetchRepo.prefetch(0)
    }
}
