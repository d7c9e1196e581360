/*
 * Deletes the selected profile through the repository. On success it removes that profile from
 * profilesState and sets deletingState to false. On failure it only writes a message into
 * errorState and leaves the list and the deleting flag as they were.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velnovex.zalvolia.data.model.Profile
import app.zalvolia.repo.DataRepository

suspend fun DeleteProfileAction(
    profileRepository: DataRepository,
    selectedProfileState: State<Profile?>,
    profilesState: MutableState<List<Profile>>,
    deletingState: MutableState<Boolean>,
    errorState: MutableState<String>,
) {
    // Throws if no profile is selected. The id is read once, before the suspending call.
    val targetId = selectedProfileState.value!!.id
    val deleteResult = profileRepository.deleteProfile(targetId)
    val error = deleteResult.exceptionOrNull()
    if (error == null) {
        val filteredList = ArrayList<Profile>()
        for (element in profilesState.value) {
            // The id deleted above, whatever is selected by now.
            if (element.id != targetId) {
                filteredList.add(element)
            }
        }
        profilesState.value = filteredList
        deletingState.value = false
    } else {
        val message = error.message ?: "Error al eliminar perfil"
        errorState.value = message
    }
}
