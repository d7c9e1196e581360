/*
 * Saves a movie's playback position for the active profile, failing before any request when the
 * profile id is -1.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.MovieProgressRequest

suspend fun saveMovieProgress(session: UserSessionHolder, movieId: Int, title: String, posterPath: String?, backdropPath: String?, durationSeconds: Int, positionSeconds: Int): Result<Unit> {
    val profileId = session.database.activeProfileId
    if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))
    return try {
        val request = MovieProgressRequest(
            profileId = profileId, tmdbId = movieId, title = title,
            posterPath = posterPath, backdropPath = backdropPath,
            progressSeconds = positionSeconds, durationSeconds = durationSeconds
        )
        // The reply is ignored, so success means only that no exception was thrown.
        // positionSeconds is sent as the request's progressSeconds.
        session.userApiService.value.saveMovieProgress(profileId, request)
        Result.success(Unit)
    } catch (e: Exception) { Result.failure(e) }
}
