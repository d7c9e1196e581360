/*
 * Runs an action on a value built from the caller's scope, after cancelling and joining the job
 * left in the shared slot, so a newer call supersedes an older one. The slot is cleared afterwards
 * only if no later call has replaced this job.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

class ReplaceableJobRunner<T, R>(
    private val block: (CoroutineScope) -> T,
    private val running: AtomicReference<ReplaceableJob<T>?>,
    private val action: suspend (T) -> R
) {
    suspend fun runReplacing(scope: CoroutineScope): R {
        val job = ReplaceableJob(scope.coroutineContext.job, block(scope))
        val prev = running.getAndSet(job)
        if (prev != null) {
            prev.job.cancel()
            // Joining waits until the earlier job has finished before this action starts.
            prev.job.join()
        }

        try {
            return action(job.value)
        } finally {
            // Clear the slot only while it still holds this job
            while (!running.compareAndSet(job, null)) {
                if (running.get() != job) break
            }
        }
    }

}
