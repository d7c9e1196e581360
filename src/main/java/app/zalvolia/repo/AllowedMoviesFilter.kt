/*
 * Runs one MovieAllowedCheck per id and collects the ids whose check allowed access. The caller
 * supplies the scope, so the checks belong to the caller's job and are cancelled with it.
 */
package app.zalvolia.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class AllowedMoviesFilter(
    private val movieIds: List<Int>,
    private val accessRepository: ContentRatingRepository
) {
    /**
     * The result is a set, so an id listed twice is checked twice but appears once.
     */
    suspend fun invoke(scope: CoroutineScope): Set<Int> {
        // Checks run concurrently in the caller's scope, and one failed check makes awaitAll
        // throw.
        val results = movieIds.map { movieId ->
            scope.async(Dispatchers.IO) {
                MovieAllowedCheck(movieId, accessRepository).invoke()
            }
        }.awaitAll()
        // Keeps only the ids granted access; an empty input gives an empty set.
        return results.filter { it.second }.map { it.first }.toSet()
    }
}
