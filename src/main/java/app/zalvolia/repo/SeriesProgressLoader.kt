/*
 * Loads the watch progress of one series for the active profile. A missing profile gives a
 * failure, while a rejected reply or any exception gives a default record for the same series
 * built from fixed values, so no other error reaches the caller.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.SeriesProgressResponse

class SeriesProgressLoader(
    private val session: DataRepository,
    private val seriesId: Int
) {
    suspend fun invoke(): Result<SeriesProgressResponse> {
        val profileId = session.database.activeProfileId
        if (profileId == -1) return Result.failure(Exception("No hay perfil activo"))

        return try {
            val response = session.lazyHelper.value.getSeriesProgress(seriesId, profileId)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.data!!)
            } else {
                Result.success(SeriesProgressResponse(seriesId, 1, 1, 0, 0.0, false))
            }
        } catch (e: Exception) {
            Result.success(SeriesProgressResponse(seriesId, 1, 1, 0, 0.0, false))
        }
    }
}
