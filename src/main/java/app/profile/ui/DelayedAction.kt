package app.profile.ui

import app.zalvolia.repo.DataRepository
import kotlinx.coroutines.CoroutineScope

class DelayedAction(
    val repository: DataRepository,
    val onComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /**
     * onComplete runs only after the subscription refresh returns. If it throws, it is skipped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshAll()
        onComplete()
    }
}
