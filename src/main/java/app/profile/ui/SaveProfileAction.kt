/*
 * Runs one profile update as a coroutine block. It gathers the edit form's state values into a
 * single updateProfile call, then clears the saving flag and either calls onSuccess or writes the
 * failure text into errorState. The values are read when invoke runs, not when the action is
 * built, so edits made after construction are still sent.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Saves the edited profile and reports the outcome through the given states
class SaveProfileAction(
    val profileRepository: DataRepository,
    val profileId: Int,
    val nameInput: MutableState<String>,
    val selectedAvatar: MutableState<String?>,
    val storedAvatar: MutableState<String?>,
    val isKidsProfile: MutableState<Boolean>,
    val hasPin: MutableState<Boolean>,
    val pinInput: MutableState<String>,
    val isSaving: MutableState<Boolean>,
    val onSuccess: () -> Unit,
    val errorState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    /** As the edit form's click handler builds it for launch (its trailing continuation is unused). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        profileRepository: DataRepository, profileId: Int, nameInput: MutableState<String>, selectedAvatar: MutableState<String?>,
        storedAvatar: MutableState<String?>, isKidsProfile: MutableState<Boolean>, hasPin: MutableState<Boolean>,
        pinInput: MutableState<String>, isSaving: MutableState<Boolean>, onSuccess: () -> Unit, errorState: MutableState<String?>,
        continuation: Continuation<*>?,
    ) : this(profileRepository, profileId, nameInput, selectedAvatar, storedAvatar, isKidsProfile, hasPin, pinInput, isSaving, onSuccess, errorState)

    /**
     * The scope argument is unused, so launching the action as a block and calling invoke()
     * directly run the same save.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    /**
     * The avatar falls back in order: selectedAvatar, then storedAvatar, then the built-in
     * default. With selected null and stored "avatars/red.png", the stored path is sent; with both
     * null, the default is sent.
     */
    suspend fun invoke() {
        // The name is trimmed before saving. The PIN is sent only while hasPin is on, otherwise
        // null.
        val result = profileRepository.updateProfile(
            id = profileId,
            name = nameInput.value.trim(),
            avatar = selectedAvatar.value ?: storedAvatar.value ?: "avatars/blue.png",
            kidsMode = isKidsProfile.value,
            pin = if (hasPin.value) pinInput.value else null
        )

        // Cleared before reporting, on success and failure alike.
        isSaving.value = false
        // A failure with no message gets a fixed fallback text.
        result.fold(
            { _ -> onSuccess() },
            { err -> errorState.value = err.message ?: "Error al actualizar perfil" }
        )
    }
}
