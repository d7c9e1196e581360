/*
 * Redeems the trimmed code through the repository and copies the outcome into Compose state
 * holders. On failure it shows an error message and stops. On success it stores the response
 * message, reloads subscription details and the stored user, and then marks loading finished. The
 * class wraps the same call as a suspend lambda that takes a CoroutineScope and ignores it.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.SubscriptionInfo
import com.velnovex.zalvolia.data.model.User
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ActivateCodeAction(repository: DataRepository, codeState: MutableState<String>, messageState: MutableState<String?>, errorVisibleState: MutableState<Boolean>, errorMessageState: MutableState<String?>, daysRemainingState2: MutableState<Int>, typeState2: MutableState<String?>, validState2: MutableState<Boolean>, userState2: MutableState<User?>, loadingState2: MutableState<Boolean>, loadedState2: MutableState<Boolean>, processingState: MutableState<Boolean>) {
    // Surrounding whitespace is stripped before the lookup, so " 123 " and "123" query the same
    // key.
    val codeInput = codeState.value.trim()
    val result = repository.queryByKey(codeInput)
    val error = result.exceptionOrNull()
    if (error != null) {
        // A failure without a message falls back to the fixed Spanish text. processingState is
        // reset before returning so the busy flag does not stay set, while messageState and the
        // subscription states keep their old values.
        errorMessageState.value = error.message ?: "Código inválido"
        errorVisibleState.value = true
        processingState.value = false
        return
    }
    // This line is reached only when no exception was recorded, so getOrThrow cannot throw here.
    val response = result.getOrThrow()
    messageState.value = response.message
    errorVisibleState.value = false
    errorMessageState.value = null

    // A failed refresh becomes null instead of an error. In that case the three subscription
    // states keep their previous values, but the user and the flags below are still updated.
    val updated: SubscriptionInfo? = repository.refreshAll().getOrNull()
    if (updated != null) {
        daysRemainingState2.value = updated.daysRemaining
        typeState2.value = updated.type
        validState2.value = updated.isValid
    }
    // The user is read only after the refresh call has completed. processingState ends false on
    // this path as well as on the error path.
    val fetched = repository.database.user
    userState2.value = fetched
    loadingState2.value = false
    loadedState2.value = true
    processingState.value = false
}

/**
 * The activation as the redeem click handler launches it: the same arguments as the function
 * above plus an unused trailing continuation.
 */
class ActivateCodeAction(
    private val repository: DataRepository, private val codeState: MutableState<String>, private val messageState: MutableState<String?>,
    private val errorVisibleState: MutableState<Boolean>, private val errorMessageState: MutableState<String?>,
    private val daysRemainingState: MutableState<Int>, private val typeState: MutableState<String?>, private val validState: MutableState<Boolean>,
    private val userState: MutableState<User?>, private val loadingState: MutableState<Boolean>, private val loadedState: MutableState<Boolean>,
    private val processingState: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the stored states are forwarded in the same order as the function's
     * parameters.
     */
    override suspend fun invoke(scope: CoroutineScope) = ActivateCodeAction(
        repository, codeState, messageState, errorVisibleState, errorMessageState, daysRemainingState, typeState,
        validState, userState, loadingState, loadedState, processingState,
    )
}
