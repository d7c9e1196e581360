/*
 * Loads one episode by id and succeeds only when the response reports success and carries data.
 * Otherwise the failure holds the server message or "Episode not found".
 */
package app.zalvolia.repo

import app.zalvolia.content.ApiServiceHolder
import com.velnovex.zalvolia.data.model.DbEpisode

suspend fun fetchEpisode(services: ApiServiceHolder, episodeId: Int): Result<DbEpisode> {
    return try {
        val response = services.contentApiService.getEpisodeById(episodeId)
        val episode = response.data
        if (response.success && episode != null) {
            Result.success(episode)
        } else {
            Result.failure(Exception(response.message ?: "Episode not found"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
