/*
 * Forwards most catalogue requests to a small helper object that is built with this repository and
 * invoked at once. Season episodes are the exception: this class fetches them itself. Both
 * services default to ApiClientHolder's shared instances, and each helper gets the whole
 * repository rather than one service. The list calls differ only in fixed arguments: a page size
 * of 20, or the home rows' shift from a 0-based page to the 1-based page that getMovies and
 * getSeries take.
 */
package app.zalvolia.content

import app.network.ApiClientHolder
import app.zalvolia.repo.FetchMovieByTmdbId
import app.zalvolia.repo.FetchMovies
import app.zalvolia.repo.FetchSeries
import app.zalvolia.repo.FetchSeriesByTmdbId
import app.zalvolia.repo.GetTvChannelById
import app.zalvolia.repo.GetTvChannels
import app.zalvolia.repo.fetchCredits
import app.zalvolia.repo.fetchEpisode
import com.velnovex.zalvolia.data.api.ContentApiService
import com.velnovex.zalvolia.data.api.TmdbApiService
import com.velnovex.zalvolia.data.model.DbEpisodeListData

/**
 * The catalogue: movies, series, episodes, live channels and TMDB credits. Every call hands back a
 * Result; titles are looked up by their TMDB id, as the rows, lists and routes carry it.
 */
class ContentRepository(
    val apiService: ContentApiService = ApiClientHolder.contentApiService,
    val tmdbApiService: TmdbApiService = ApiClientHolder.tmdbApiService,
) {
    /**
     * api and contentApiService are two more names for apiService and return the same instance.
     */
    val api get() = apiService
    val contentApiService get() = apiService

    suspend fun getMovies(page: Int, limit: Int, genre: String?, query: String?, sort: String?) =
        FetchMovies(this, page, limit, genre, query, sort)()

    suspend fun getSeries(page: Int, limit: Int, genre: String?, query: String?, sort: String?) =
        FetchSeries(this, page, limit, genre, query, sort)()

    /**
     * Genre browsing asks for 20 titles per page, with no search text and no sort.
     */
    suspend fun fetchMovies(page: Int, genre: String?) = getMovies(page, 20, genre, null, null)

    suspend fun fetchSeries(page: Int, genre: String?) = getSeries(page, 20, genre, null, null)

    // The home rows: [limit] titles in [sort] order ("release", "latest", "popular"); page counts from 0.
    suspend fun fetchSection(page: Int, limit: Int, genre: String?, sort: String?) = getMovies(page + 1, limit, genre, null, sort)
    /**
     * Works like fetchSection but over series, so page 0 asks getSeries for page 1.
     */
    suspend fun fetchFeatured(page: Int, limit: Int, genre: String?, sort: String?) = getSeries(page + 1, limit, genre, null, sort)

    suspend fun getMovie(tmdbId: Int) = FetchMovieByTmdbId(this, tmdbId)()

    suspend fun getSeries(tmdbId: Int) = FetchSeriesByTmdbId(this, tmdbId)()

    suspend fun getEpisode(episodeId: Int) = fetchEpisode(this, episodeId)

    /**
     * Success needs both the flag and non-null data, so a successful reply with no data still
     * fails, with the server's message or the fallback text; a thrown exception comes back as a
     * failure instead of propagating.
     */
    suspend fun getSeasonEpisodes(seriesId: Int, season: Int): Result<DbEpisodeListData> = try {
        val response = apiService.getSeriesEpisodes(seriesId, season)
        if (response.success && response.data != null) Result.success(response.data)
        else Result.failure(Exception(response.message ?: "Error loading episodes"))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun getCredits(tmdbId: Int, mediaType: String) = fetchCredits(mediaType, this, tmdbId)

    /**
     * The fixed 1 and 50 sit where getMovies passes page and limit, so only the category varies.
     */
    suspend fun getTvChannels(category: String?) = GetTvChannels(this, 1, 50, category)()

    suspend fun getChannel(channelId: Int) = GetTvChannelById(this, channelId)()
}

/** The same catalogue, under the name the view models and loaders use. */
typealias ApiServiceHolder = ContentRepository
