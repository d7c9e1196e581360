package com.velnovex.zalvolia.data.model

/**
 * One episode; the season listing leaves servers out, content/episodes/{id} fills them.
 */
data class DbEpisode(
    val id: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val title: String? = null,
    val servers: List<DbServer>? = null
)
