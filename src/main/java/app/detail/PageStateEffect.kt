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
            // OFFLINE falls back to the given items and marks them empty; ACTIVE loads everything
            // before onDone.
            when (accessResult.status) {
                AppStatus.OFFLINE -> { itemsState.value = items; emptyState.value = true; loadedState.value = true }
                AppStatus.BANNED, AppStatus.ERROR -> { errorState.value = true }
                AppStatus.ACTIVE -> { repository.loadAll(); onDone() }
            }
}
