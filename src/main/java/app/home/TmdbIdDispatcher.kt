/*
 * Turns a click on a home-row card into an onItemClick call with the item's TMDB id and media
 * type. The row's tag picks how the untyped item is read. Rows whose items carry their own media
 * type pass it on, and movie and series rows pass a fixed "movie" or "tv".
 */
package app.home

import com.velnovex.zalvolia.data.model.ContinueWatchingItem
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries
import com.velnovex.zalvolia.data.model.FavoriteItem
import com.velnovex.zalvolia.data.model.RecentItem
import com.velnovex.zalvolia.data.model.WatchlistItem

/**
 * Click on a card of a home row: hands the item's TMDB id and media type ("movie" or "tv") to
 * [onItemClick]. [tag] numbers the rows: 0 movies, 1 series, 2 continue watching, 3 watchlist,
 * 4 favourites, 5 premieres, 6 recently added, 7 top 10 movies, any other top 10 series.
 */
class TmdbIdDispatcher(private val tag: Int, private val onItemClick: Function2<Any, Any, Any>) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // The tag must match the row's item type, or the cast throws ClassCastException. For
        // example, tag 7 reads a DbMovie and sends "movie", while tag 8 or -1 falls through to
        // DbSeries and "tv".
        when (tag) {
            0, 5, 7 -> onItemClick((item as DbMovie).tmdbId, "movie")
            2 -> (item as ContinueWatchingItem).let { onItemClick(it.tmdbId, it.mediaType) }
            3 -> (item as WatchlistItem).let { onItemClick(it.tmdbId, it.mediaType) }
            4 -> (item as FavoriteItem).let { onItemClick(it.tmdbId, it.mediaType) }
            6 -> (item as RecentItem).let { onItemClick(it.tmdbId, it.mediaType) }
            else -> onItemClick((item as DbSeries).tmdbId, "tv")
        }
    }
}
