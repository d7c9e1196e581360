package app.player2

import android.util.Log

/**
 * With no candidates it skips waiting, ends loading and sets failed.
 */
private suspend fun MediaSniffer.waitForCandidatesOrTimeout() {
    if (candidates.isNotEmpty()) { waitForExtraction() }
    else { Log.w("VideoExtractor", "⏱️ Extraction timed out — no candidates"); loading.value = false; failed.value = true }
}
