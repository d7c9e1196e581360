package com.velnovex.zalvolia.data.model

/**
 * A playable source of a movie or episode: a page or media URL with its language and quality.
 */
data class DbServer(
    val serverName: String,
    val url: String,
    val language: String,
    val quality: String? = null
)
