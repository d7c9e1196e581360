/*
 * Sends edited profile fields to the server in the create-profile request body and returns the
 * updated profile.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.CreateProfileRequest

class UpdateProfile(
    private val name: String,
    private val avatar: String,
    private val isKids: Boolean,
    private val pin: String?,
    private val repository: UserSessionHolder,
    private val profileId: Int
) {
    suspend operator fun invoke(): Result<Any?> {
        return try {
            val response = repository.api.updateProfile(
                profileId,
                CreateProfileRequest(name, avatar, isKids, pin)
            )
            // Both a non-2xx status and a false success flag count as failure, with the server
            // message used when the body has one.
            if (response.isSuccessful && response.body()?.success == true) {
                val updated = response.body()?.data!!
                // Only the active profile's local copy is replaced; editing another profile leaves
                // the active selection and its stored data untouched.
                if (repository.database.activeProfileId == profileId) repository.database.saveActiveProfile(updated)
                Result.success(updated)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Error al actualizar perfil"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
