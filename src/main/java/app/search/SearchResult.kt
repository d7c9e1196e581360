package app.search

/**
 * A single search result entry.
 *
 * @property id The TMDB ID of the result.
 * @property title The display title.
 * @property posterPath The TMDB poster path, or `null` if unavailable.
 * @property voteAverage The TMDB vote average score.
 * @property mediaType The media type of the result.
 */
data class SearchResult(
    val id: Int,
    val title: String,
    val posterPath: String?,
    val voteAverage: Double,
    val mediaType: String,
) {
    // The same fields under the names the grid, sorting and result click read.
    val tmdbId: Int get() = id
    val rating: Double get() = voteAverage
    val type: String get() = mediaType
}
