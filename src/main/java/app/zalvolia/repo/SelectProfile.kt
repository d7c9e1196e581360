/*
 * Selects a profile on the server with its PIN and, on success, stores the returned profile
 * locally as the active one.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.SelectProfileRequest

class SelectProfile(
    private val profileId: Int,
    private val repository: UserSessionHolder,
    private val pin: String
) {
    suspend operator fun invoke(): Result<Any?> {
        return try {
            val response = repository.api.selectProfile(profileId, SelectProfileRequest(pin))
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()?.data!!
                // The profile is saved before returning, so later steps that read activeProfileId,
                // such as saving series progress, use this profile.
                repository.database.saveActiveProfile(data.profile)
                Result.success(data)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Error al seleccionar perfil"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
