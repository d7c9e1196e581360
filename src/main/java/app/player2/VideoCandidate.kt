/*
 * A detected video URL with its headers and score. The timestamp defaults to creation time in
 * milliseconds.
 */
package app.player2

data class VideoCandidate(
    val url: String,
    val headers: Map<String, String>,
    val score: Int,
    val timestamp: Long = System.currentTimeMillis(),
    val qualityName: String? = null
)
