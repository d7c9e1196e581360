/*
 * Declares the backend's read-only content endpoints as a Retrofit interface covering movies,
 * series, episodes and TV channels, each wrapped in ApiResponse. Retrofit generates the
 * implementation and resolves every relative path against the base URL of the Retrofit instance
 * that creates it. Every method is a suspend function, so callers run it from a coroutine. A
 * network error or non-success HTTP status arrives as a thrown exception, not as a value.
 */
package com.velnovex.zalvolia.data.api

import com.velnovex.zalvolia.data.model.ApiResponse
import com.velnovex.zalvolia.data.model.DbEpisode
import com.velnovex.zalvolia.data.model.DbEpisodeListData
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbMovieListData
import com.velnovex.zalvolia.data.model.DbSeries
import com.velnovex.zalvolia.data.model.DbSeriesListData
import com.velnovex.zalvolia.data.model.DbTvChannel
import com.velnovex.zalvolia.data.model.DbTvChannelListData
import com.velnovex.zalvolia.data.model.TvCategoryItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * List methods default to page 1 with 20 items, or 50 for channels. A null genre, query, sort or
 * category is left off the URL entirely.
 */
interface ContentApiService {

    // ── Movies ────────────────────────────────────────────────────────────
    @GET("content/movies")
    suspend fun getMovies(
        @Query("page")  page: Int    = 1,
        @Query("limit") limit: Int   = 20,
        @Query("genre") genre: String? = null,
        @Query("q")     query: String? = null,
        @Query("sort")  sort: String?  = null,
    ): ApiResponse<DbMovieListData>

    /**
     * Both movie lookups return a single DbMovie; this one puts the backend id into the path, and
     * the next one puts the tmdbId there.
     */
    @GET("content/movies/{id}")
    suspend fun getMovieById(@Path("id") id: Int): ApiResponse<DbMovie>

    @GET("content/movies/tmdb/{tmdbId}")
    suspend fun getMovieByTmdbId(@Path("tmdbId") tmdbId: Int): ApiResponse<DbMovie>

    // ── Series ────────────────────────────────────────────────────────────
    @GET("content/series")
    suspend fun getSeries(
        @Query("page")  page: Int    = 1,
        @Query("limit") limit: Int   = 20,
        @Query("genre") genre: String? = null,
        @Query("q")     query: String? = null,
        @Query("sort")  sort: String?  = null,
    ): ApiResponse<DbSeriesListData>

    @GET("content/series/{id}")
    suspend fun getSeriesById(@Path("id") id: Int): ApiResponse<DbSeries>

    /**
     * A null season leaves the season parameter off the request, so which episodes come back is
     * then decided by the backend.
     */
    @GET("content/series/{id}/episodes")
    suspend fun getSeriesEpisodes(
        @Path("id")       id: Int,
        @Query("season")  season: Int? = null,
    ): ApiResponse<DbEpisodeListData>

    @GET("content/series/tmdb/{tmdbId}")
    suspend fun getSeriesByTmdbId(@Path("tmdbId") tmdbId: Int): ApiResponse<DbSeries>

    // ── Episodes ──────────────────────────────────────────────────────────
    @GET("content/episodes/{id}")
    suspend fun getEpisodeById(@Path("id") id: Int): ApiResponse<DbEpisode>

    // ── TV Channels ───────────────────────────────────────────────────────
    @GET("tv/channels")
    suspend fun getTvChannels(
        @Query("page")     page: Int    = 1,
        @Query("limit")    limit: Int   = 50,
        @Query("category") category: String? = null,
        @Query("q")        query: String?    = null,
    ): ApiResponse<DbTvChannelListData>

    @GET("tv/channels/{id}")
    suspend fun getTvChannelById(@Path("id") id: Int): ApiResponse<DbTvChannel>

    /**
     * Takes no parameters and returns the categories as a plain list, not as a paged list type.
     */
    @GET("tv/categories")
    suspend fun getTvCategories(): ApiResponse<List<TvCategoryItem>>
}
