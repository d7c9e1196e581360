/*
 * Fetches TMDB credits, using the movie endpoint when mediaType is "movie" in any letter case and
 * the TV endpoint otherwise, and wraps the response or any exception in a Result.
 */
package app.zalvolia.repo

import app.zalvolia.content.ApiServiceHolder
import com.velnovex.zalvolia.data.model.TmdbCreditsResponse

suspend fun fetchCredits(mediaType: String, services: ApiServiceHolder, tmdbId: Int): Result<TmdbCreditsResponse> {
    return try {
        val apiService = services.tmdbApiService
        val response = if (mediaType.lowercase() == "movie") {
            apiService.getMovieCredits(tmdbId)
        } else {
            apiService.getTvCredits(tmdbId)
        }
        Result.success(response)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
