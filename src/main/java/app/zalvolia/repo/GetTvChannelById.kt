/*
 * Loads one TV channel by id from the content repository's API.
 */
package app.zalvolia.repo

import app.zalvolia.content.ContentRepository

class GetTvChannelById(
    private val repository: ContentRepository,
    private val channelId: Int
) {
    suspend operator fun invoke() = try {
        val response = repository.apiService.getTvChannelById(channelId)
        if (response.success && response.data != null) {
            Result.success(response.data)
        } else {
            // The throw is caught just below and comes back as Result.failure, so a missing
            // channel and a network error look the same to callers.
            throw Exception(response.message ?: "Channel not found")
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
