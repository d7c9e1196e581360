package app.profile.ui

import androidx.compose.runtime.MutableState
import app.repo.ProfileRepository

// Saves the edited profile and reports the outcome through the given states
class SaveProfileCoroutine(
    val profileRepository: ProfileRepository,
    val profileId: Int,
    val nameInput: MutableState<String>,
    val editedName: MutableState<String?>,
    val originalName: MutableState<String?>,
    val isKidsProfile: MutableState<Boolean>,
    val hasPin: MutableState<Boolean>,
    val pinInput: MutableState<String>,
    val isSaving: MutableState<Boolean>,
    val onSuccess: () -> Unit,
    val errorState: MutableState<String?>
) {
    suspend fun invoke() {
        // The name is trimmed before saving. The PIN is sent only while hasPin is on, otherwise
        // null.
        val result = profileRepository.upsertRecord(
            id = profileId,
            name = nameInput.value.trim(),
            avatar = editedName.value ?: originalName.value,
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
