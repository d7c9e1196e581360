/*
 * A click action that logs out in a coroutine and then reports back.
 */
package app.compose.callbacks

import app.zalvolia.repo.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The account screen's logout button: signs out through the repository in [scope] (the local
 * session is cleared even when the server call fails), then calls [onDone]. [kind] numbers the
 * call site.
 */
class ScopedRepositoryAction(
    private val scope: CoroutineScope,
    private val repository: DataRepository,
    private val onDone: () -> Unit,
    val kind: Int,
) : () -> Unit {
    /**
     * Each call launches a new coroutine; if logout throws, or scope is cancelled first, onDone is
     * not called.
     */
    override fun invoke() {
        scope.launch {
            repository.logout()
            // Runs on the scope's dispatcher, after logout returns.
            onDone()
        }
    }
}
