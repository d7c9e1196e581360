/*
 * Loads one page of TV channels, optionally filtered by category.
 */
package app.zalvolia.repo

import app.zalvolia.content.ContentRepository

class GetTvChannels(
    private val repository: ContentRepository,
    private val page: Int,
    private val limit: Int,
    private val category: String?
) {
    suspend operator fun invoke() = try {
        // No search query; only page, limit and category come from the caller.
        val response = repository.apiService.getTvChannels(
            page,
            limit,
            category,
            null
        )
        // Unlike the Retrofit-based calls, this response exposes success and data directly, so no
        // HTTP status is checked here.
        if (response.success && response.data != null) {
            Result.success(response.data)
        } else {
            // The thrown exception is caught below and returned as a failure.
            throw Exception(response.message ?: "Error loading TV channels")
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
