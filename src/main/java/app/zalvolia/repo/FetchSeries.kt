/*
 * Loads one page of the series catalog through the content API, passing paging and the optional
 * filters through unchanged, and returns the data or a failure.
 */
package app.zalvolia.repo

import app.zalvolia.content.ApiServiceHolder
import com.velnovex.zalvolia.data.api.ContentApiService
import com.velnovex.zalvolia.data.model.DbSeriesListData

class FetchSeries(
    private val repository: ApiServiceHolder,
    private val page: Int,
    private val pageSize: Int,
    private val genre: String?,
    private val sortOrder: String?,
    private val language: String?
) {
    suspend operator fun invoke(): Result<DbSeriesListData> {
        return try {
            val response = (repository.api as ContentApiService).getSeries(page, pageSize, genre, sortOrder, language)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                // When the server sends no message, a fixed text is used, so the failure always
                // carries a message.
                Result.failure(Exception(response.message ?: "Error loading series"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
