/*
 * Gson shapes of a profile's saved list: entries carry a TMDB id and media type and arrive wrapped
 * in the reply's watchlist field.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Entrada de "Mi Lista" de un perfil
data class WatchlistItem(
    @SerializedName("tmdb_id")      val tmdbId: Int,
    @SerializedName("title")        val title: String,
    @SerializedName("poster_path")  val posterPath: String? = null,
    @SerializedName("vote_average") val voteAverage: Double = 0.0,
    @SerializedName("media_type")   val mediaType: String
)

data class WatchlistResponse(
    @SerializedName("watchlist") val watchlist: List<WatchlistItem>
)
