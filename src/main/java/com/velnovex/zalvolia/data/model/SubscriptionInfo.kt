package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Info de suscripción del usuario
data class SubscriptionInfo(
    @SerializedName("type") val type: String,
    @SerializedName("is_valid") val isValid: Boolean,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("expiry_date") val expiryDate: String? = null,
    @SerializedName("days_remaining") val daysRemaining: Int = 0,
    @SerializedName("is_expiring_soon") val isExpiringSoon: Boolean = false,
    @SerializedName("features") val features: SubscriptionFeatures? = null
)
