package app.home

import com.velnovex.zalvolia.data.model.ContinueWatchingItem
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries
import com.velnovex.zalvolia.data.model.FavoriteItem
import com.velnovex.zalvolia.data.model.RecentItem
import com.velnovex.zalvolia.data.model.WatchlistItem

/**
 * What the Inicio tab shows: one list per row, the featured title of the banner, and whether the
 * rows are still loading or failed. A row with an empty list is left out of the screen.
 */
data class HomeUiState(
    val isLoading: Boolean = true,
    val featuredMovie: DbMovie? = null,
    val continueWatching: List<ContinueWatchingItem> = emptyList(),
    val watchlist: List<WatchlistItem> = emptyList(),
    val favorites: List<FavoriteItem> = emptyList(),
    val premieres: List<DbMovie> = emptyList(),
    val recentlyAdded: List<RecentItem> = emptyList(),
    val top10Movies: List<DbMovie> = emptyList(),
    val top10Series: List<DbSeries> = emptyList(),
    val movies: List<DbMovie> = emptyList(),
    val series: List<DbSeries> = emptyList(),
    val isKidsMode: Boolean = false,
    val error: String? = null,
)
