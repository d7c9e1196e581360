package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Respuesta de TMDB - Cast
data class TmdbCast(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("character") val character: String,
    @SerializedName("profile_path") val profilePath: String?,
    @SerializedName("order") val order: Int
)
