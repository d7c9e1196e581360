package com.velnovex.zalvolia.data.model

/**
 * A live channel; servers are its signals.
 */
data class DbTvChannel(
    val id: Int,
    val name: String,
    val logoUrl: String? = null,
    val backdropUrl: String? = null,
    val category: String,
    val priority: Int = 0,
    val language: String? = null,
    val country: String? = null,
    val description: String? = null,
    val servers: List<DbTvServer>? = null
)
