/*
 * Runs one profile selection as a coroutine block and turns its Result into screen state. On
 * success it closes the PIN prompt and hands off to onDone. On failure it stops the loading
 * overlay, drops the pending profile and shows the error either under the PIN field or in a
 * snackbar.
 */
package app.profile.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.Profile
import kotlinx.coroutines.delay

/**
 * Submits a profile selection with its PIN. It updates the screen's shared state according to the
 * Result from selectProfile.
 */
internal class SelectProfileAction(
    private val repository: DataRepository,
    private val profile: Profile,
    private val pin: String,
    private val onDone: () -> Unit,
    private val isPinRequired: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val isLoading: MutableState<Boolean>,
    private val pendingProfile: MutableState<Profile?>,
    private val pinErrorText: MutableState<String>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** As a card's click handler launches it: no PIN typed yet (null) and an unused continuation. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        repository: DataRepository, profile: Profile, pin: String?, onDone: () -> Unit, isPinRequired: MutableState<Boolean>,
        snackbarHostState: SnackbarHostState, isLoading: MutableState<Boolean>, pendingProfile: MutableState<Profile?>,
        pinErrorText: MutableState<String>, continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(repository, profile, pin.orEmpty(), onDone, isPinRequired, snackbarHostState, isLoading, pendingProfile, pinErrorText)

    /**
     * The scope is unused. A card tap reaches here with an empty PIN, because the secondary
     * constructor maps null to "".
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        // On success the PIN dialog closes. The 400 ms pause matches the overlay's 400 ms fade-in,
        // then onDone runs. isLoading is left true, so the overlay stays up.
        val result = repository.selectProfile(profile.id, pin)
        // On failure, the PIN prompt decides where the error goes. With the prompt open, the fixed
        // "PIN incorrecto" text replaces the error's own message. Without it, the message or the
        // fallback goes to a snackbar, and showSnackbar suspends until that snackbar is dismissed,
        // so run returns only then.
        result.fold(
            onSuccess = {
                isPinRequired.value = false
                delay(400)
                onDone()
            },
            onFailure = { e ->
                val message = e.message ?: "Error al seleccionar perfil"
                isLoading.value = false
                pendingProfile.value = null
                if (isPinRequired.value) pinErrorText.value = "PIN incorrecto"
                else snackbarHostState.showSnackbar(message)
            }
        )
    }
}
