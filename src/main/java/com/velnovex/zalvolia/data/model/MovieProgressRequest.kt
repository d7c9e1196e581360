package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * Payload enviado al backend para persistir el progreso.
 */
data class MovieProgressRequest(
    @SerializedName("profile_id")       val profileId: Int,
    @SerializedName("tmdb_id")          val tmdbId: Int,
    @SerializedName("title")            val title: String,
    @SerializedName("poster_path")      val posterPath: String? = null,
    @SerializedName("backdrop_path")    val backdropPath: String? = null,
    @SerializedName("duration_seconds") val durationSeconds: Int,
    @SerializedName("progress_seconds") val progressSeconds: Int
)
