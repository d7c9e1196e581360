/*
 * Gson fills this login reply from the user, profiles and token keys.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("user")     val user:     User,
    @SerializedName("profiles") val profiles: List<Profile>,
    @SerializedName("token")    val token:    String
)
