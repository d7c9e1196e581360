package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * Respuesta del backend con el estado del progreso guardado.
 */
data class MovieProgressResponse(
    @SerializedName("tmdb_id")          val tmdbId: Int,
    @SerializedName("progress_seconds") val progressSeconds: Int,
    @SerializedName("progress_percent") val progressPercent: Double,
    @SerializedName("is_completed")     val isCompleted: Boolean,
    @SerializedName("exists")           val exists: Boolean = true
)
