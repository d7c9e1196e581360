/*
 * Wraps the continue-watching entries with a count read from its own key rather than computed from
 * the list.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class ContinueWatchingResponse(
    @SerializedName("continue_watching") val continueWatching: List<ContinueWatchingItem>,
    @SerializedName("count")             val count: Int
)
