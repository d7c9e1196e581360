package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Características de la suscripción
data class SubscriptionFeatures(
    @SerializedName("max_profiles") val maxProfiles: Int = 6,
    @SerializedName("max_quality") val maxQuality: String = "1080p",
    @SerializedName("downloads") val downloads: Boolean = false,
    @SerializedName("ads") val ads: Boolean = true,
    @SerializedName("simultaneous_streams") val simultaneousStreams: Int = 1
)
