/*
 * Immutable snapshot of a paged catalog listing: fetched movies or series, loading and error
 * status, and paging position.
 */
package app.catalog

import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries

/**
 * Defaults describe a first load in progress at page 1, with more pages assumed.
 */
data class CatalogUiState(
    val title: String = "",
    val type: String = "movie",
    val genreName: String? = null,
    val movies: List<DbMovie> = emptyList(),
    val series: List<DbSeries> = emptyList(),
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val currentPage: Int = 1,
    val hasMore: Boolean = true,
    val error: String? = null,
)
