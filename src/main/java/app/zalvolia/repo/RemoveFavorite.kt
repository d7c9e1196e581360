/*
 * Removes a title from the active profile's favorites on the server and wraps the outcome in a
 * Result.
 */
package app.zalvolia.repo

suspend fun removeFavorite(
    userRepo: UserSessionHolder,
    contentId: Int,
    mediaType: String
): Result<Boolean> {
    val profileId = userRepo.database.activeProfileId
    // -1 means no active profile, so the server is never called.
    if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))
    return try {
        val response = userRepo.lazyHelper.value.removeFromFavorites(contentId, profileId, mediaType)
        Result.success(response.isSuccessful)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
