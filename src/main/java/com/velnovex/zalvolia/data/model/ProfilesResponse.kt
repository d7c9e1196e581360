/*
 * Holds a profile list reply; Gson skips Kotlin constructor defaults, so a missing max_profiles
 * may read 0, not 6.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class ProfilesResponse(
    @SerializedName("profiles") val profiles: List<Profile>,
    @SerializedName("count") val count: Int,
    @SerializedName("max_profiles") val maxProfiles: Int = 6,
    @SerializedName("can_create_more") val canCreateMore: Boolean
)
