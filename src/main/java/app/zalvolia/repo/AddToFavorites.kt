/*
 * Adds one title to the active profile's favorites as a suspend use case, taking the profile id
 * from stored preferences.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.AddToFavoritesRequest

class AddToFavorites(
    private val repository: DataRepository,
    private val contentId: Int,
    private val contentType: String,
    private val title: String,
    private val posterUrl: String
) {
    suspend operator fun invoke(): Result<Boolean> {
        val profileId = repository.prefsHelper.activeProfileId
        // -1 means no active profile, so this fails before any network call.
        if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))

        return try {
            val request = AddToFavoritesRequest(profileId, contentId, contentType, title, posterUrl)
            val response = repository.apiService.addToFavorites(profileId, request)
            // A non-2xx status gives success(false), not a failure; only thrown exceptions become
            // Result.failure.
            Result.success(response.isSuccessful)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
