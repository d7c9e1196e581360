/*
 * Loads the watch progress of one movie for the active profile. Without an active profile it
 * fails, but a rejected reply or any exception becomes a zeroed progress record for the same
 * movie, so callers see a failure only when the profile is missing.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.MovieProgressResponse

class MovieProgressLoader(
    private val session: DataRepository,
    private val movieId: Int
) {
    suspend fun invoke(): Result<MovieProgressResponse> {
        val profileId = session.database.activeProfileId
        if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))

        return try {
            val response = session.lazyHelper.value.getMovieProgress(movieId, profileId)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.data!!)
            } else {
                Result.success(MovieProgressResponse(movieId, 0, 0.0, false, false))
            }
        } catch (e: Exception) {
            Result.success(MovieProgressResponse(movieId, 0, 0.0, false, false))
        }
    }
}
