package com.velnovex.zalvolia.data.model

import com.google.gson.annotations.SerializedName

// Respuesta al canjear un código de activación
data class ActivateCodeResponse(
    @SerializedName("message") val message: String? = null
)
