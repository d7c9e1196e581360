/*
 * One page of series and the number of pages in the listing.
 */
package com.velnovex.zalvolia.data.model

data class DbSeriesListData(
    val series: List<DbSeries>,
    val totalPages: Int = 1
)
