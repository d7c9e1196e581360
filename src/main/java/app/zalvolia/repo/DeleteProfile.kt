/*
 * Deletes a profile on the server and, on success, clears the locally stored active profile if it
 * was the one removed.
 */
package app.zalvolia.repo

class DeleteProfile(
    private val repository: DataRepository,
    private val profileId: Int
) {
    suspend operator fun invoke(): Result<Unit> {
        val prefsHelper = repository.prefsHelper
        return try {
            val response = repository.apiService.deleteProfile(profileId)
            if (response.isSuccessful && response.body()?.success == true) {
                // Stored keys are left alone when another profile was deleted, so the current
                // selection survives.
                if (prefsHelper.activeProfileId == profileId) {
                    // apply() writes to disk asynchronously and ignores write errors, so success
                    // is returned without waiting for the write.
                    prefsHelper.prefs.edit().remove("active_profile_id").remove("active_profile").apply()
                }
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Error al eliminar perfil"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
