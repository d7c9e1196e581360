/*
 * Gson shapes of TMDB's release dates reply, which groups results by country code, each with that
 * country's certifications.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Respuesta de TMDB - Release Dates (por país)
data class TmdbReleaseDateResult(
    @SerializedName("iso_3166_1") val country: String,
    @SerializedName("release_dates") val releaseDates: List<TmdbReleaseDate>
)

/**
 * One release entry, of which only the certification is read.
 */
data class TmdbReleaseDate(
    @SerializedName("certification") val certification: String
)

data class TmdbReleaseDatesResponse(
    @SerializedName("results") val results: List<TmdbReleaseDateResult>
)
