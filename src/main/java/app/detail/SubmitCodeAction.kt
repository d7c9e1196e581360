/*
 * Turns one code submission into state changes: a successful lookup refreshes repository data and
 * closes the dialog, and a failed one leaves the dialog open with an error.
 */
package app.detail

import androidx.compose.runtime.MutableState

/** Submits the trimmed code and updates the dialog state with the result. */
class SubmitCodeAction(
    private val repository: app.zalvolia.repo.DataRepository,
    private val codeInput: MutableState<String>,
    private val resultMessage: MutableState<String?>,
    private val isError: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val success: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val key = codeInput.value.trim()
        val result = repository.queryByKey(key)
        result.onSuccess { response ->
            resultMessage.value = response.message
            isError.value = false
            repository.refreshAll()
            showDialog.value = false
            codeInput.value = ""
            success.value = true
        }.onFailure { throwable ->
            resultMessage.value = throwable.message ?: "Código inválido"
            isError.value = true
        }
        // This runs after either branch, so loading clears on success and on failure alike.
        loading.value = false
    }
}
