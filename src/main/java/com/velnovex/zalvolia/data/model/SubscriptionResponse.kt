package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Respuesta de suscripción
data class SubscriptionResponse(
    @SerializedName("user") val user: User? = null,
    @SerializedName("subscription") val subscription: SubscriptionInfo
)
