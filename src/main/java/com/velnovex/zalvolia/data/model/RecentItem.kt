package com.velnovex.zalvolia.data.model

/**
 * Item "visto recentemente".
 */
data class RecentItem(
    val tmdbId: Int,
    val title: String,
    val posterPath: String?,
    val genres: String?,
    val mediaType: String
)
