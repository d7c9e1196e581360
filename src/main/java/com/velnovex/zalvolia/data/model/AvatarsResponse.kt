/*
 * Payload of the avatars call: the list under JSON field avatars.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class AvatarsResponse(
    @SerializedName("avatars") val avatars: List<ProfileAvatar>
)
