/*
 * Holds login credentials for Gson to serialize as JSON.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email")    val email: String,
    @SerializedName("password") val password: String
)
