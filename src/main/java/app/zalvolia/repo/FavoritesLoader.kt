/*
 * Fetches the active profile's favorites, optionally filtered, and never reports failure: a
 * missing profile, an unsuccessful reply or any exception all yield an empty list.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.FavoriteItem

class FavoritesLoader(
    private val session: DataRepository,
    private val filter: String?
) {
    suspend fun invoke(): Result<List<FavoriteItem>> {
        val profileId = session.database.activeProfileId
        // An id of -1 stands for no active profile, so no request is sent.
        if (profileId == -1) return Result.success(emptyList())

        return try {
            val response = session.lazyHelper.value.getFavorites(profileId, filter)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.data?.favorites ?: emptyList())
            } else {
                Result.success(emptyList())
            }
        } catch (e: Exception) {
            Result.success(emptyList())
        }
    }
}
