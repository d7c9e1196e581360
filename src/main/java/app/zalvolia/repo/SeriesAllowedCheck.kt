/*
 * Answers the series rating check for one id; filterAllowedSeriesIds launches one such check per
 * id and keeps the pairs that come back true.
 */
package app.zalvolia.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Pairs the id with its check result; an unknown rating counts as not allowed.
internal suspend fun seriesAllowedCheck(
    seriesId: Int,
    contentRatingRepo: ContentRatingRepository
): Pair<Int, Boolean> {
    // Runs the lookup on the IO dispatcher and returns the id it was given, so callers can match
    // each result to its input.
    val result = withContext(Dispatchers.IO) {
        tvRatingCheck(seriesId, contentRatingRepo)
    }
    return Pair(seriesId, result ?: false)
}
