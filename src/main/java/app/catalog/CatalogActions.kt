/*
 * Supplies the catalog screen's callbacks as small classes. A collector triggers paging from the
 * grid's scroll position, click actions pass a poster or card onward, a navigator builds the
 * catalog route, and a key function gives the content type of series cards. Each class holds only
 * what it was constructed with; the collector reads the current state through a State on every
 * emit.
 */
package app.catalog

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLEncoder

/**
 * Receives the index of the grid's last visible poster and asks [viewModel] for the next page
 * once it is among the last four of the loaded [key] list ("movie" or series), while the server
 * has more pages and no load is running.
 */
class StateCollector(
    private val key: String,
    private val viewModel: CatalogViewModel,
    private val stateRef: State<Any?>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // The cast throws if the state holds anything other than CatalogUiState.
        val state = stateRef.value as CatalogUiState
        val loaded = if (key == "movie") state.movies.size else state.series.size
        // Example: with 20 movies loaded, an index of 16 or more calls loadMore when hasMore is
        // set and neither load flag is on. A null index or an empty list never does.
        if (value != null && loaded > 0 && value >= loaded - 4 && state.hasMore && !state.isLoading && !state.isLoadingMore) {
            viewModel.loadMore()
        }
    }
}

/**
 * Click on a poster of the grid: hands the title to [onItemClick] as (TMDB id, title, media type,
 * overview, poster path, backdrop path, rating, year). Kind 0 is a movie, any other a series.
 */
class PosterClickAction(
    private val kind: Int,
    private val onItemClick: Function8<*, *, *, *, *, *, *, *, *>,
    private val item: Any,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val open = onItemClick as Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
        // Kind 0 reads the item as DbMovie and any other kind as DbSeries; the cast throws if the
        // item does not match.
        if (kind == 0) {
            val movie = item as DbMovie
            // A null overview becomes empty text, while a null year stays null rather than
            // becoming a string.
            open(movie.tmdbId, movie.title, "movie", movie.overview.orEmpty(), movie.posterPath, movie.backdropPath, movie.rating, movie.year?.toString())
        } else {
            val series = item as DbSeries
            open(series.tmdbId, series.title, "tv", series.overview.orEmpty(), series.posterPath, series.backdropPath, series.rating, series.yearStart?.toString())
        }
    }
}

/** Click on a card of a lazy row: hands the card's item to [onClick]; [kind] numbers the rows. */
class CatalogItemAction(
    private val kind: Int,
    private val onClick: (Any) -> Unit,
    private val item: Any,
) : () -> Unit {
    override fun invoke() = onClick(item)
}

/** Opens the catalog grid of a type ("movie" or "tv") and genre; a null genre is sent as -1. */
class CatalogNavigator(private val navController: NavController) : (String, Int?, String) -> Unit {
    override fun invoke(type: String, genreId: Int?, title: String) {
        // The title is form-encoded. Example: type "tv", no genre and title "Kids & Family" give
        // catalog/tv/-1/Kids+%26+Family.
        navController.navigate("catalog/$type/${genreId ?: -1}/${URLEncoder.encode(title, "UTF-8")}")
    }
}

/** The content type of a series poster in the catalog grid ([kind] numbers the grids). */
class ContentTypeLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        // The cast throws for anything that is not a series. Every series gets the same key.
        item as DbSeries
        return "catalog_card"
    }
}
