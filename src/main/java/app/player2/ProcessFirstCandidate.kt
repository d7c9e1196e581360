/*
 * Hands the first entry of candidates to processCandidate. Candidates must not be empty, since
 * first() throws otherwise.
 */
package app.player2

internal suspend fun MediaPlayerHolder.processFirstCandidate() {
    val firstCandidate = candidates.first()
    processCandidate(firstCandidate)
}
