/*
 * Resumes waiting for extraction on the holder, as a suspend lambda. Unlike the timeout variant,
 * it has no path for empty candidates.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun MediaPlayerHolder.waitForCandidates(): Unit { waitForExtraction() }

/** The retry's coroutine (DelayedRunnable kind 1): [waitForCandidates] on [holder]. */
class ExtractionWaitCoroutine(
    private val holder: MediaPlayerHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.waitForCandidates()
}
