package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Respuesta de progreso de series
data class SeriesProgressResponse(
    @SerializedName("tmdb_id") val tmdbId: Int,
    @SerializedName("current_season") val currentSeason: Int,
    @SerializedName("current_episode") val currentEpisode: Int,
    @SerializedName("episode_progress_seconds") val episodeProgressSeconds: Int,
    @SerializedName("episode_progress_percent") val episodeProgressPercent: Double,
    @SerializedName("exists") val exists: Boolean = true
)
