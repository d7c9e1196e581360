/*
 * Reads the profile form's states, asks the repository to create the profile, then reports the
 * outcome back through the states and callback. Because the class is itself a suspending function
 * of a CoroutineScope, it can be handed to a coroutine launcher as the block; the scope is
 * ignored. The loading flag is only cleared here, never set.
 */
package app.profile.ui

import app.zalvolia.repo.DataRepository
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CreateProfileAction(
    private val repository: DataRepository,
    private val nameState: MutableState<String>,
    private val avatarState: MutableState<String?>,
    private val kidsProfileState: MutableState<Boolean>,
    private val pinEnabledState: MutableState<Boolean>,
    private val pinState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val onCreated: () -> Unit,
    private val errorState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    /** As the form's click handler builds it for launch (its trailing continuation is unused). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        repository: DataRepository, nameState: MutableState<String>, avatarState: MutableState<String?>,
        kidsProfileState: MutableState<Boolean>, pinEnabledState: MutableState<Boolean>, pinState: MutableState<String?>,
        loadingState: MutableState<Boolean>, onCreated: () -> Unit, errorState: MutableState<String?>, continuation: Continuation<*>?,
    ) : this(repository, nameState, avatarState, kidsProfileState, pinEnabledState, pinState, loadingState, onCreated, errorState)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        // Surrounding spaces are dropped, so "  Kids  " is sent as "Kids".
        val name = nameState.value.trim()
        val avatar = avatarState.value ?: "avatars/blue.png"
        val kidsProfile = kidsProfileState.value
        // A PIN left in state is discarded when the toggle is off, so disabling protection sends
        // null.
        val pin = if (pinEnabledState.value) pinState.value else null
        
        val result = repository.createProfile(
            name = name,
            avatar = avatar,
            kidsProfile = kidsProfile,
            pin = pin
        )
        
        // Cleared before branching so both success and failure end the loading state.
        loadingState.value = false
        result.fold(
            onSuccess = { profile ->
                onCreated()
            },
            onFailure = { error ->
                // Show error
                errorState.value = error.message ?: "Error al crear perfil"
            }
        )
    }
}
