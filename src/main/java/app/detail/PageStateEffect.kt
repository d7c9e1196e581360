package app.detail

import app.zalvolia.repo.AccessCheckResult
import app.zalvolia.repo.DataRepository
import androidx.compose.runtime.MutableState

private suspend fun PageStateEffect(
    repository: DataRepository,
    items: List<Device>,
    onDone: () -> Unit,
    busyState: MutableState<Boolean>,
    resultState: MutableState<AccessCheckResult>,
    itemsState: MutableState<List<Device>>,
    emptyState: MutableState<Boolean>,
    loadedState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
) {
            val accessResult = repository.initialize()
            // busyState clears before branching, so it is false whatever the status.
            busyState.value = false
            resultState.value = accessResult
            // An active account falls back to the given items and marks them empty; a deleted user
            // is logged out before onDone.
            when (accessResult.status) {
                AppStatus.ACTIVE -> { itemsState.value = items; emptyState.value = true; loadedState.value = true }
                AppStatus.SUBSCRIPTION_EXPIRED, AppStatus.NETWORK_ERROR -> { errorState.value = true }
                AppStatus.USER_DELETED -> { repository.logout(); onDone() }
            }
}
