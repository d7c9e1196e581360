/*
 * One page of movies and the number of pages in the listing.
 */
package com.velnovex.zalvolia.data.model

data class DbMovieListData(
    val movies: List<DbMovie>,
    val totalPages: Int = 1
)
