/*
 * Looks up one movie by movieTmdbId through the content API and turns the response envelope into a
 * Result, so callers get a failure value instead of an exception.
 */
package app.zalvolia.repo

import app.zalvolia.content.ApiServiceHolder
import com.velnovex.zalvolia.data.api.ContentApiService
import com.velnovex.zalvolia.data.model.DbMovie

class FetchMovieByTmdbId(
    private val repository: ApiServiceHolder,
    private val movieTmdbId: Int
) {
    suspend operator fun invoke(): Result<DbMovie> {
        return try {
            val response = (repository.api as ContentApiService).getMovieByTmdbId(movieTmdbId)
            // Success needs both the flag and a non-null payload; a success flag with no data
            // still fails.
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Movie not found"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
