/*
 * Filters series ids through seriesAllowedCheck, running every check at once.
 */
package app.zalvolia.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Checks all ids in parallel and keeps the allowed ones.
internal suspend fun filterAllowedSeriesIds(
    ids: List<Int>,
    contentRatingRepo: ContentRatingRepository
): List<Int> {
    // coroutineScope waits for every check; if one throws, it cancels the rest and rethrows. An
    // allowed id listed twice stays twice.
    return coroutineScope {
        // awaitAll returns results in the order of ids, so the kept ids keep their input order,
        // and an empty list gives an empty result.
        ids.map { id -> async(Dispatchers.IO) { seriesAllowedCheck(id, contentRatingRepo) } }
            .awaitAll()
            .filter { it.second }
            .map { it.first }
            .toList()
    }
}
