/*
 * Pairs a video URL with the headers to send when requesting it.
 */
package app.player2

data class VideoSource(val url: String, val headers: Map<String, String>)
