/*
 * Body of the activation call; code goes out as JSON field code.
 */
package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

data class ActivateCodeRequest(
    @SerializedName("code") val code: String? = null
)
