/*
 * Creates a profile from the name, avatar, kids flag and optional PIN, and returns the profile the
 * server sends back.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.CreateProfileRequest
import com.velnovex.zalvolia.data.model.Profile

class CreateProfile(
    private val name: String,
    private val avatarUrl: String,
    private val isKids: Boolean,
    private val pin: String?,
    private val repository: DataRepository
) {
    suspend operator fun invoke(): Result<Profile> {
        return try {
            val request = CreateProfileRequest(name, avatarUrl, isKids, pin)
            val response = repository.apiService.createProfile(request)

            if (response.isSuccessful && response.body()?.success == true) {
                // Both !! assume a successful body carries data; a null there throws, and the
                // catch returns it as a failure.
                Result.success(response.body()!!.data!!)
            } else {
                // The Spanish fallback is used when the body is missing or has no message, which
                // happens whenever Retrofit leaves body() null on an error status.
                val errorMessage = response.body()?.message ?: "Error al crear perfil"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
