/*
 * Pairs a profile with continue-watching items; Gson may set these non-null fields to null if keys
 * are missing.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class SelectProfileResponse(
    @SerializedName("profile") val profile: Profile,
    @SerializedName("continue_watching") val continueWatching: List<ContinueWatchingItem>
)
