package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Respuesta de TMDB - Content Ratings
data class TmdbContentRatingResult(
    @SerializedName("iso_3166_1") val country: String,
    @SerializedName("rating") val rating: String
)
