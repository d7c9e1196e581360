/*
 * Retrofit suspend declarations of the backend's account, profile, subscription, progress,
 * watchlist and favourites endpoints. Because each returns Response, a 4xx or 5xx reply comes back
 * as a value, with the body null and the error text in errorBody. Only transport failures, such as
 * a dropped connection, throw. ApiResponse's success flag is separate from the HTTP status, so a
 * 200 reply can still carry success false. Progress, watchlist and favourites calls pick the
 * profile through the profile_id query parameter.
 */
package com.velnovex.zalvolia.data.api

import com.velnovex.zalvolia.data.model.ActivateCodeRequest
import com.velnovex.zalvolia.data.model.ActivateCodeResponse
import com.velnovex.zalvolia.data.model.AddToFavoritesRequest
import com.velnovex.zalvolia.data.model.AddToWatchlistRequest
import com.velnovex.zalvolia.data.model.ApiResponse
import com.velnovex.zalvolia.data.model.AvatarsResponse
import com.velnovex.zalvolia.data.model.ContinueWatchingResponse
import com.velnovex.zalvolia.data.model.CreateProfileRequest
import com.velnovex.zalvolia.data.model.FavoritesResponse
import com.velnovex.zalvolia.data.model.LoginRequest
import com.velnovex.zalvolia.data.model.LoginResponse
import com.velnovex.zalvolia.data.model.MovieProgressRequest
import com.velnovex.zalvolia.data.model.MovieProgressResponse
import com.velnovex.zalvolia.data.model.Profile
import com.velnovex.zalvolia.data.model.ProfilesResponse
import com.velnovex.zalvolia.data.model.SelectProfileRequest
import com.velnovex.zalvolia.data.model.SelectProfileResponse
import com.velnovex.zalvolia.data.model.SeriesProgressRequest
import com.velnovex.zalvolia.data.model.SeriesProgressResponse
import com.velnovex.zalvolia.data.model.SubscriptionResponse
import com.velnovex.zalvolia.data.model.WatchlistResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account, profile, progress and list calls. Every call but login carries the session's JWT
 * (ApiClientHolder adds it), and each reply keeps its HTTP status so callers can tell a deleted
 * user (401/403/404) from other errors.
 */
interface UserApiService {

    // ── Auth ──────────────────────────────────────────────────────────────
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<ApiResponse<LoginResponse>>

    /**
     * The reply's data is Unit, so only success and message carry information.
     */
    @POST("auth/logout")
    suspend fun logout(): Response<ApiResponse<Unit>>

    // ── Profiles ──────────────────────────────────────────────────────────
    @GET("profiles")
    suspend fun getProfiles(): Response<ApiResponse<ProfilesResponse>>

    /**
     * The created Profile comes back in data.
     */
    @POST("profiles")
    suspend fun createProfile(@Body request: CreateProfileRequest): Response<ApiResponse<Profile>>

    /**
     * Reuses CreateProfileRequest as the update body; the path id picks which profile changes.
     */
    @PUT("profiles/{id}")
    suspend fun updateProfile(@Path("id") profileId: Int, @Body request: CreateProfileRequest): Response<ApiResponse<Profile>>

    /**
     * Deletes by path id; data carries nothing.
     */
    @DELETE("profiles/{id}")
    suspend fun deleteProfile(@Path("id") profileId: Int): Response<ApiResponse<Unit>>

    /**
     * The profile id goes in the path, with SelectProfileRequest as the body.
     */
    @POST("profiles/{id}/select")
    suspend fun selectProfile(@Path("id") profileId: Int, @Body request: SelectProfileRequest): Response<ApiResponse<SelectProfileResponse>>

    @GET("profiles/avatars")
    suspend fun getAvatars(): Response<ApiResponse<AvatarsResponse>>

    // ── Subscription ──────────────────────────────────────────────────────
    @GET("subscription")
    suspend fun getSubscription(): Response<ApiResponse<SubscriptionResponse>>

    /**
     * The reply's message field carries the server's text about the redeemed code.
     */
    @POST("subscription/activate")
    suspend fun activateCode(@Body request: ActivateCodeRequest): Response<ApiResponse<ActivateCodeResponse>>

    /**
     * The map becomes a flat JSON object whose keys are whatever the caller puts in it.
     */
    @POST("user/fcm-token")
    suspend fun registerFcmToken(@Body body: Map<String, String>): Response<ApiResponse<Unit>>

    // ── Progress ──────────────────────────────────────────────────────────
    @GET("progress/continue-watching")
    suspend fun getContinueWatching(
        @Query("profile_id") profileId: Int,
        @Query("limit") limit: Int,
    ): Response<ApiResponse<ContinueWatchingResponse>>

    /**
     * profile_id picks whose progress for this movie is returned.
     */
    @GET("progress/movies/{tmdbId}")
    suspend fun getMovieProgress(@Path("tmdbId") movieId: Int, @Query("profile_id") profileId: Int): Response<ApiResponse<MovieProgressResponse>>

    /**
     * The profile comes from the query and everything else from the MovieProgressRequest body.
     */
    @POST("progress/movies")
    suspend fun saveMovieProgress(@Query("profile_id") profileId: Int, @Body request: MovieProgressRequest): Response<ApiResponse<Unit>>

    /**
     * Same shape as the movie read: the id goes in the path, the profile in the query.
     */
    @GET("progress/series/{tmdbId}")
    suspend fun getSeriesProgress(@Path("tmdbId") seriesId: Int, @Query("profile_id") profileId: Int): Response<ApiResponse<SeriesProgressResponse>>

    /**
     * The profile comes from the query, the episode position from SeriesProgressRequest.
     */
    @POST("progress/series")
    suspend fun saveSeriesProgress(@Query("profile_id") profileId: Int, @Body request: SeriesProgressRequest): Response<ApiResponse<Unit>>

    // ── Mi Lista / Favoritos ──────────────────────────────────────────────
    /** A null type lists movies and series together. */
    @GET("watchlist")
    suspend fun getWatchlist(@Query("profile_id") profileId: Int, @Query("type") filter: String?): Response<ApiResponse<WatchlistResponse>>

    /**
     * AddToWatchlistRequest also carries profile_id, so the profile is named both in the query and
     * in the body.
     */
    @POST("watchlist")
    suspend fun addToWatchlist(@Query("profile_id") profileId: Int, @Body request: AddToWatchlistRequest): Response<ApiResponse<Unit>>

    /**
     * media_type is needed because movies and series have separate TMDB id ranges, so one number
     * can name a title of each kind.
     */
    @DELETE("watchlist/{tmdbId}")
    suspend fun removeFromWatchlist(
        @Path("tmdbId") contentId: Int,
        @Query("profile_id") profileId: Int,
        @Query("media_type") mediaType: String,
    ): Response<ApiResponse<Unit>>

    /**
     * Retrofit leaves a null query value out of the URL, so a null filter sends no type parameter.
     */
    @GET("favorites")
    suspend fun getFavorites(@Query("profile_id") profileId: Int, @Query("type") filter: String?): Response<ApiResponse<FavoritesResponse>>

    /**
     * As with the watchlist, the profile appears both in the query and in the body's profile_id.
     */
    @POST("favorites")
    suspend fun addToFavorites(@Query("profile_id") profileId: Int, @Body request: AddToFavoritesRequest): Response<ApiResponse<Unit>>

    /**
     * Same removal shape as the watchlist: the id goes in the path, the profile and media type in
     * the query.
     */
    @DELETE("favorites/{tmdbId}")
    suspend fun removeFromFavorites(
        @Path("tmdbId") contentId: Int,
        @Query("profile_id") profileId: Int,
        @Query("media_type") mediaType: String,
    ): Response<ApiResponse<Unit>>
}
