/*
 * One signal of a live channel; unlike a movie source, it carries no language.
 */
package com.velnovex.zalvolia.data.model

data class DbTvServer(
    val serverName: String,
    val url: String,
    val quality: String? = null
)
