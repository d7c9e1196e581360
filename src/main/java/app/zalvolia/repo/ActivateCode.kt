/*
 * Sends the activation code given at construction through the repository's API service and turns
 * the outcome into a Result, so callers get a failure value instead of a thrown exception.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.ActivateCodeRequest
import com.velnovex.zalvolia.data.model.ActivateCodeResponse

class ActivateCode(
    private val repository: DataRepository,
    private val code: String
) {
    suspend operator fun invoke(): Result<ActivateCodeResponse> {
        return try {
            val request = ActivateCodeRequest(code)
            val response = repository.apiService.activateCode(request)

            // Success needs both a 2xx status and success == true in the body; if data is then
            // null, the !! throws and the catch below returns that as a failure.
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()?.data
                Result.success(data!!)
            } else {
                val errorMessage = response.body()?.message ?: "Código inválido"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
