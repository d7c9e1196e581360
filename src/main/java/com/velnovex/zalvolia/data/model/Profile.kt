/*
 * Describes one account profile that Gson maps from snake_case JSON keys to fields.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * userId and pin may be null; the other defaults apply when Kotlin code builds a profile without
 * those arguments.
 */
data class Profile(
    @SerializedName("id")               val id: Int,
    @SerializedName("user_id")          val userId: Int? = null,
    @SerializedName("name")             val name: String,
    @SerializedName("avatar")           val avatar: String = "avatars/blue.png",
    @SerializedName("is_kids")          val isKids: Boolean = false,
    @SerializedName("pin")              val pin: String? = null,
    @SerializedName("language")         val language: String = "es-MX",
    @SerializedName("movies_watched")   val moviesWatched: Int = 0,
    @SerializedName("series_watched")   val seriesWatched: Int = 0,
    @SerializedName("watchlist_count")  val watchlistCount: Int = 0
)
