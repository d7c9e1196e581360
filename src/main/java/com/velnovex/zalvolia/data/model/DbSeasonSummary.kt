/*
 * One season of a series, known only by its number.
 */
package com.velnovex.zalvolia.data.model

data class DbSeasonSummary(
    val seasonNumber: Int
)
