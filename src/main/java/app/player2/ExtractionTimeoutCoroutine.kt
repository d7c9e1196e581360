/*
 * Decides at timeout whether to keep waiting for extraction or give up. This class's invoke
 * forwards to a private extension on the holder.
 */
package app.player2

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun MediaPlayerHolder.waitForCandidatesOrTimeout() {
    // With no candidates, extraction is treated as failed: loading stops and the failure flag is
    // set. Otherwise it suspends until waitForExtraction returns.
    if (candidates.isNotEmpty()) { waitForExtraction() }
    else { Log.w("VideoExtractor", "⏱️ Extraction timed out — no candidates"); isLoading.value = false; hasFailed.value = true }
}

/** The timeout check's coroutine (DelayedRunnable kind 0): [waitForCandidatesOrTimeout] on [holder]. */
class ExtractionTimeoutCoroutine(
    private val holder: MediaPlayerHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.waitForCandidatesOrTimeout()
}
