/*
 * Gson shape of TMDB's content ratings reply: its results list.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class TmdbContentRatingsResponse(
    @SerializedName("results") val results: List<TmdbContentRatingResult>
)
