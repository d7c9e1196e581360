/*
 * Wraps ContentRepository for the search tab. Title searches and grid pages go straight to its
 * movie and series calls, while channel search goes to its API service and is folded into a Result
 * by hand. Suggestions combine two small lookups, and grid pages are mapped into SearchResult
 * items tagged "movie" or "tv".
 */
package app.search

import app.zalvolia.content.ContentRepository
import com.velnovex.zalvolia.data.model.DbTvChannelListData

/** One page of search results, movies or series, as the search grid shows them. */
data class TmdbSearchResponseDto(
    val page: Int,
    val results: List<SearchResult>,
    val totalPages: Int,
)

/** A title proposed while typing. */
data class SearchSuggestion(
    val tmdbId: Int,
    val title: String,
    val mediaType: String,
)

/**
 * The searches of the Buscar tab over the catalogue: movies and series by title (30 a page) and
 * live channels by name. Every call hands back a Result.
 */
class SearchRepository(private val content: ContentRepository) {

    /** Movies whose title matches [query]; a blank query lists every movie. */
    suspend fun searchMovies(query: String, page: Int) =
        content.getMovies(page, 30, null, query.ifBlank { null }, null)

    /** Series whose title matches [query]; a blank query lists every series. */
    suspend fun searchSeries(query: String, page: Int) =
        content.getSeries(page, 30, null, query.ifBlank { null }, null)

    /** Live channels whose name matches [query] (first page of 50). */
    suspend fun searchChannels(query: String): Result<DbTvChannelListData> = try {
        // Always page 1 with 50 items and no extra filter; a blank query is passed as null.
        val response = content.apiService.getTvChannels(1, 50, null, query.ifBlank { null })
        // A response marked successful but with null data is still a failure, carrying the server
        // message or the fixed text.
        if (response.success && response.data != null) Result.success(response.data)
        else Result.failure(Exception(response.message ?: "Error loading TV channels"))
    } catch (e: Exception) {
        // Thrown errors become a failed Result instead of leaving the call.
        Result.failure(e)
    }

    /** A page of movies as search results, by genre, query and sort. */
    suspend fun moviePage(page: Int, limit: Int, genre: String?, query: String?, sort: String?): Result<TmdbSearchResponseDto> =
        content.getMovies(page, limit, genre, query, sort).map { data ->
            TmdbSearchResponseDto(page, data.movies.map { SearchResult(it.tmdbId, it.title, it.posterPath, it.rating, "movie") }, data.totalPages)
        }

    /** A page of series as search results, by genre, query and sort. */
    suspend fun seriesPage(page: Int, limit: Int, genre: String?, query: String?, sort: String?): Result<TmdbSearchResponseDto> =
        content.getSeries(page, limit, genre, query, sort).map { data ->
            TmdbSearchResponseDto(page, data.series.map { SearchResult(it.tmdbId, it.title, it.posterPath, it.rating, "tv") }, data.totalPages)
        }

    /** Titles of the first movies and series matching [query], movies first. */
    suspend fun suggest(query: String?): Result<List<SearchSuggestion>> = runCatching {
        // At most five of each, so up to ten suggestions. getOrThrow turns a failed movie lookup
        // into the whole Result's failure before series are fetched, and a failed series lookup
        // drops the movies already found.
        val movies = content.getMovies(1, 5, null, query, null).getOrThrow().movies
        val series = content.getSeries(1, 5, null, query, null).getOrThrow().series
        movies.map { SearchSuggestion(it.tmdbId, it.title, "movie") } + series.map { SearchSuggestion(it.tmdbId, it.title, "tv") }
    }
}
