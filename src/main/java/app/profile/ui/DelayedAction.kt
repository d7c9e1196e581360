package app.profile.ui

import app.zalvolia.repo.DataRepository
import kotlinx.coroutines.CoroutineScope

class DelayedAction(
    val repository: DataRepository,
    val onComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /**
     * onComplete runs only after refresh returns. If refresh throws, it is skipped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refresh()
        onComplete()
    }
}
