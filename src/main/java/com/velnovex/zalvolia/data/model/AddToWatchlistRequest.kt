/*
 * Watchlist body: the favourites fields plus backdrop, rating and genre. rating goes out as
 * vote_average and is 0.0 unless given; the optional strings start as null.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class AddToWatchlistRequest(
    @SerializedName("profile_id")    val profileId: Int,
    @SerializedName("tmdb_id")       val contentId: Int,
    @SerializedName("media_type")    val contentType: String,
    @SerializedName("title")         val title: String,
    @SerializedName("poster_path")   val posterUrl: String? = null,
    @SerializedName("backdrop_path") val backdropUrl: String? = null,
    @SerializedName("vote_average")  val rating: Double = 0.0,
    @SerializedName("genre")         val genre: String? = null
)
