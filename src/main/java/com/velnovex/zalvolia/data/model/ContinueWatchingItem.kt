/*
 * Holds one continue-watching entry, mapping snake_case JSON keys onto Kotlin properties through
 * Gson annotations.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only mediaType, tmdbId and title lack defaults. Progress comes both as a Double percent,
 * defaulting to 0.0, and as nullable second counts, so either may be absent.
 */
data class ContinueWatchingItem(
    @SerializedName("media_type")       val mediaType: String,
    @SerializedName("tmdb_id")          val tmdbId: Int,
    @SerializedName("title")            val title: String,
    @SerializedName("poster_path")      val posterPath: String? = null,
    @SerializedName("backdrop_path")    val backdropPath: String? = null,
    @SerializedName("progress_percent") val progressPercent: Double = 0.0,
    @SerializedName("duration_seconds") val durationSeconds: Int? = null,
    @SerializedName("progress_seconds") val progressSeconds: Int? = null,
    @SerializedName("current_season")   val currentSeason: Int? = null,
    @SerializedName("current_episode")  val currentEpisode: Int? = null,
    @SerializedName("episode_title")    val episodeTitle: String? = null,
    @SerializedName("last_watched")     val lastWatched: String? = null
)
