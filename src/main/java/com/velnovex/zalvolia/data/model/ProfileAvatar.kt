/*
 * Gson maps a JSON avatar object, including its snake_case image_url key, onto these four fields.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class ProfileAvatar(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("category") val category: String
)
