package com.velnovex.zalvolia.data.model

/**
 * A movie of the content API. genres is a comma-separated list; servers are the playable sources.
 */
data class DbMovie(
    val id: Int,
    val tmdbId: Int,
    val title: String,
    val overview: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val rating: Double = 0.0,
    val year: Int? = null,
    val genres: String? = null,
    val servers: List<DbServer>? = null
)
