/*
 * Fetches the account's profiles, requiring both an HTTP success and a true success flag in the
 * body. A rejected reply fails with the server's message or a default text, and exceptions are
 * returned unchanged.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.ProfilesResponse

class ProfilesLoader(
    private val session: DataRepository
) {
    suspend fun invoke(): Result<ProfilesResponse> {
        return try {
            val response = session.lazyHelper.value.getProfiles()
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.data!!)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Error al cargar perfiles"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
