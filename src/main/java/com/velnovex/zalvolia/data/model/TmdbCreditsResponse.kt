package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Respuesta de TMDB - Credits
data class TmdbCreditsResponse(
    @SerializedName("cast") val cast: List<TmdbCast>
)
