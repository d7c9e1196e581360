/*
 * Fetches up to limit continue-watching items for the active profile.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.ContinueWatchingItem

class GetContinueWatching(
    private val repository: DataRepository,
    private val limit: Int
) {
    suspend operator fun invoke(): Result<List<ContinueWatchingItem>> {
        val profileId = repository.prefsHelper.activeProfileId
        // A missing active profile is the only case that returns a failure.
        if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))

        return try {
            val response = repository.apiService.getContinueWatching(profileId, limit)
            if (response.isSuccessful && response.body()?.success == true) {
                val items = response.body()?.data?.continueWatching ?: emptyList()
                Result.success(items)
            } else {
                // A failed response yields an empty list instead of an error
                Result.success(emptyList())
            }
        } catch (e: Exception) {
            // Exceptions are also turned into an empty list, so callers cannot tell a network
            // error from a profile with no history.
            Result.success(emptyList())
        }
    }
}
