package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every backend reply: the success flag, the payload and an optional message.
 */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data")    val data: T? = null,
    @SerializedName("message") val message: String? = null
)
