/*
 * Retrofit declarations of four TMDB calls, with paths relative to the client's base URL. Each
 * returns the parsed body directly, so a non-2xx reply throws HttpException instead of returning.
 */
package com.velnovex.zalvolia.data.api

import com.velnovex.zalvolia.data.model.TmdbContentRatingsResponse
import com.velnovex.zalvolia.data.model.TmdbCreditsResponse
import com.velnovex.zalvolia.data.model.TmdbReleaseDatesResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * TMDB v3 calls: age certifications for the kids filter and the cast of a title.
 */
interface TmdbApiService {

    /**
     * Movies keep their age certifications in release dates, one list per country.
     */
    @GET("movie/{id}/release_dates")
    suspend fun getMovieReleaseDates(@Path("id") movieId: Int): TmdbReleaseDatesResponse

    /**
     * Series use a separate endpoint, content_ratings, for the same purpose.
     */
    @GET("tv/{id}/content_ratings")
    suspend fun getTvContentRatings(@Path("id") tvId: Int): TmdbContentRatingsResponse

    @GET("movie/{id}/credits")
    suspend fun getMovieCredits(@Path("id") tmdbId: Int): TmdbCreditsResponse

    @GET("tv/{id}/credits")
    suspend fun getTvCredits(@Path("id") tmdbId: Int): TmdbCreditsResponse
}
