/*
 * Carries a series viewing position for one profile and tmdb id, as snake_case JSON for Gson to
 * send.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * Callers may omit the three nullable fields and totalSeasons, which default to null and 1;
 * progress and duration are Int seconds.
 */
data class SeriesProgressRequest(
    @SerializedName("profile_id") val profileId: Int,
    @SerializedName("tmdb_id") val tmdbId: Int,
    @SerializedName("series_title") val seriesTitle: String,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null,
    @SerializedName("current_season") val currentSeason: Int,
    @SerializedName("current_episode") val currentEpisode: Int,
    @SerializedName("episode_title") val episodeTitle: String? = null,
    @SerializedName("episode_duration_seconds") val episodeDurationSeconds: Int,
    @SerializedName("episode_progress_seconds") val episodeProgressSeconds: Int,
    @SerializedName("total_seasons") val totalSeasons: Int = 1
)
