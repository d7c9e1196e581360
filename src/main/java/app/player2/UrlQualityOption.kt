/*
 * Pairs a quality label and height with the URL and headers used to request it.
 */
package app.player2

data class UrlQualityOption(
        val label: String,
        val url: String,
        val headers: Map<String, String>,
        val height: Int
)
