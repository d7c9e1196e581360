/*
 * Loads the list of avatars to choose from for profiles.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.ProfileAvatar

class GetAvatars(
    private val repository: DataRepository
) {
    suspend operator fun invoke(): Result<List<ProfileAvatar>> {
        return try {
            val response = repository.apiService.getAvatars()
            // Both the HTTP status and the body's success flag must pass.
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()?.data
                // A successful body with no data or no avatars gives an empty list rather than a
                // failure.
                Result.success(data?.avatars ?: emptyList())
            } else {
                val errorMessage = response.body()?.message ?: "Error al cargar avatars"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
