/*
 * Checks one movie's rating on the IO dispatcher and returns the answer paired with the movie's
 * id.
 */
package app.zalvolia.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieAllowedCheck(
    private val movieId: Int,
    private val accessRepository: ContentRatingRepository
) {
    suspend fun invoke(): Pair<Int, Boolean> {
        // The IO switch repeats even when the caller already runs on IO, as AllowedMoviesFilter's
        // async does.
        val hasAccess = withContext(Dispatchers.IO) {
            movieRatingCheck(movieId, accessRepository)
        }
        // The id is returned with its flag so parallel results stay paired; null counts as no
        // access.
        return Pair(movieId, hasAccess ?: false)
    }
}
