/*
 * Carries the JSON body for creating a profile.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only name must be given; the other fields fall back to the listed defaults.
 */
data class CreateProfileRequest(
    @SerializedName("name")     val name: String,
    @SerializedName("avatar")   val avatar: String = "avatars/blue.png",
    @SerializedName("is_kids")  val isKids: Boolean = false,
    @SerializedName("pin")      val pin: String? = null,
    @SerializedName("language") val language: String = "es-MX"
)
