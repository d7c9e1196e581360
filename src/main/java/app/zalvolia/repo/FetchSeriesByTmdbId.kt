/*
 * Fetches one series by tmdbId through the content API and reports it as a Result.
 */
package app.zalvolia.repo

import app.zalvolia.content.ApiServiceHolder
import com.velnovex.zalvolia.data.api.ContentApiService
import com.velnovex.zalvolia.data.model.DbSeries

class FetchSeriesByTmdbId(
    private val repository: ApiServiceHolder,
    private val tmdbId: Int
) {
    suspend operator fun invoke(): Result<DbSeries> {
        return try {
            // The cast assumes the holder exposes a ContentApiService; if it does not, the
            // exception is caught below and returned as a failure.
            val response = (repository.api as ContentApiService).getSeriesByTmdbId(tmdbId)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Series not found"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
