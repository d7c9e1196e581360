/*
 * Adds one title to the active profile's watchlist, sending poster, backdrop, rating and genre
 * along with the id and type.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.AddToWatchlistRequest

class AddToWatchlist(
    private val repository: DataRepository,
    private val contentId: Int,
    private val contentType: String,
    private val title: String,
    private val posterUrl: String,
    private val backdropUrl: String,
    private val rating: Double,
    private val genre: String
) {
    suspend operator fun invoke(): Result<Boolean> {
        val profileId = repository.prefsHelper.activeProfileId
        // With no active profile (id -1), this returns a failure without calling the API.
        if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))

        return try {
            val request = AddToWatchlistRequest(profileId, contentId, contentType, title, posterUrl, backdropUrl, rating, genre)
            val response = repository.apiService.addToWatchlist(profileId, request)
            // Any response that arrives counts as success, with the boolean holding whether the
            // status was 2xx; only exceptions become failures.
            Result.success(response.isSuccessful)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
