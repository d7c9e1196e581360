/*
 * Refreshes the profile list after initializing the repository. A deleted account logs out and
 * hands control to onDone. Otherwise a successful fetch replaces both the list and the create-more
 * flag, and the loading flag is cleared whether the fetch succeeded or not.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.AccessStatus
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.Profile

suspend fun loadProfiles(
    repository: DataRepository,
    onDone: () -> Unit,
    profilesState: MutableState<List<Profile>>,
    canCreateMoreState: MutableState<Boolean?>,
    loadingState: MutableState<Boolean>
) {
    val init = repository.initialize()
    if (init.status == AccessStatus.USER_DELETED) {
        // A deleted user reloads everything and finishes without listing profiles
        repository.logout()
        onDone()
        // Returns before loadingState is cleared, so loading keeps its current value here.
        return
    }
    // On failure, profiles and canCreateMore keep their previous values; loading still ends below.
    repository.getProfiles().onSuccess { response ->
        profilesState.value = response.profiles
        canCreateMoreState.value = response.canCreateMore
    }
    loadingState.value = false
}
