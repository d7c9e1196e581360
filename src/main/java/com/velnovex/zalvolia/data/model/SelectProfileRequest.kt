/*
 * Carries an optional pin; default Gson drops a null pin from the JSON.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class SelectProfileRequest(
    @SerializedName("pin") val pin: String? = null
)
