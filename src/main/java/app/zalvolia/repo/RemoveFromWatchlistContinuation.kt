/*
 * Removes a title from the active profile's watchlist, failing without any call when no profile is
 * active (id -1).
 */
package app.zalvolia.repo

suspend fun removeFromWatchlist(session: UserSessionHolder, movieId: Int, mediaType: String): Result<Boolean> {
    val profileId = session.database.activeProfileId
    if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))
    return try {
        val response = session.userApiService.value.removeFromWatchlist(movieId, profileId, mediaType)
        // A non-2xx reply is still a success, holding false.
        Result.success(response.isSuccessful)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
