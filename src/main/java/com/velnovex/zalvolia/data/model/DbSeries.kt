package com.velnovex.zalvolia.data.model

/**
 * A series of the content API, with the summary of each of its seasons.
 */
data class DbSeries(
    val id: Int,
    val tmdbId: Int,
    val title: String,
    val overview: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val rating: Double = 0.0,
    val yearStart: Int? = null,
    val genres: String? = null,
    val seasons: List<DbSeasonSummary>? = null
)
