package app.player2

/**
 * Suspends until waitForExtraction returns; unlike the timeout variant, it never marks failure.
 */
private suspend fun MediaSniffer.waitForCandidates(): Unit { waitForExtraction() }
