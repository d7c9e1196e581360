/*
 * Gson model of the signed-in account. The subscription check reads only the server's active flag,
 * so the type, expiry and day count are shown to the user but never decide validity.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in account as the server sends it and as SessionStore keeps it (pref user_data).
 * The subscription counts as valid while the server marks it active.
 */
data class User(
    @SerializedName("id")                val id: Int,
    @SerializedName("email")             val email: String,
    @SerializedName("name")              val name: String,
    @SerializedName("username")          val username: String? = null,
    @SerializedName("avatar")            val avatar: String? = null,
    @SerializedName("subscription_type") val subscriptionType: String = "free",
    @SerializedName("expires_at")        val expiresAt: String? = null,
    @SerializedName("active")            val active: Boolean = false,
    @SerializedName("days_remaining")    val daysRemaining: Int = 0,
    @SerializedName("is_verified")       val isVerified: Boolean = false,
    @SerializedName("created_at")        val createdAt: String? = null
) {
    /**
     * Example: active = false with daysRemaining = 5 gives false, and active = true with expiresAt
     * null gives true.
     */
    val isSubscriptionValid: Boolean
        get() = active
}
