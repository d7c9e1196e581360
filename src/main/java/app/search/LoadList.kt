/*
 * Sets up a search view model for one route. It fills the category, genre and sort from the route,
 * then either pulls a saved list through a new DataRepository into both listItems and the results,
 * or resets the view model. The listLoaded flag makes the whole body run at most once, until
 * SearchScreen clears it when the list route is left.
 */
package app.search

import android.content.Context
import android.util.Log
import app.zalvolia.repo.DataRepository

/**
 * Performs the initial load for a search route; does nothing once [SearchViewModel.listLoaded] is set.
 *
 * For `"movie"` and `"tv"` routes, sets the category label to "Películas" or "Series".
 * Stores [genre] and [sort] when given. For `"watchlist"` and `"favorites"` routes, loads
 * the saved list from [DataRepository]; for any other route, resets the search.
 *
 * @param category The route, e.g. `"movie"`, `"tv"`, `"watchlist"` or `"favorites"`.
 * @param genre The genre to store, or `null`.
 * @param sort The sort to store, or `null`.
 * @param context Android [Context] for [DataRepository] construction.
 */
suspend fun loadList(viewModel: SearchViewModel, category: String, genre: String?, sort: String?, context: Context) {
    // listLoaded is set before any loading, so later calls on the same view model return here and
    // each route loads once.
    if (viewModel.listLoaded.value) return
    // Only these two routes set a label; any other route leaves the current label as it is.
    when (category) {
        "movie" -> viewModel.category.value = "Películas"
        "tv" -> viewModel.category.value = "Series"
    }
    genre?.let { viewModel.lastGenre.value = it }
    sort?.let { viewModel.lastSort.value = it }
    // Set ahead of the repository call, so this guard holds even when loading throws.
    viewModel.listLoaded.value = true
    // The movie and tv routes fall through to reset() as well, after their label, genre and sort
    // have been stored.
    when (category) {
        "watchlist", "favorites" -> {
            viewModel.setLoading(true)
            val repo = DataRepository(context)
            try {
                if (category == "watchlist") {
                    repo.getWatchlist(null).onSuccess { items ->
                        val allItems = items.map { wi -> SearchResult(wi.tmdbId, wi.title, wi.posterPath, wi.voteAverage, wi.mediaType) }
                        viewModel.listItems.value = allItems
                        viewModel.setResults(allItems)
                    }
                } else {
                    repo.getFavorites(null).onSuccess { items ->
                        val allItems = items.map { fi -> SearchResult(fi.tmdbId, fi.title, fi.posterPath, 0.0, fi.mediaType) }
                        viewModel.listItems.value = allItems
                        viewModel.setResults(allItems)
                    }
                }
            } catch (e: Exception) {
                // Only thrown exceptions reach here. A failed Result sets no error and leaves the
                // results unchanged.
                Log.e("SearchScreen", "Error loading $category", e)
                viewModel.setError("Error al cargar la lista")
            }
            // Runs after the catch as well, so loading clears on both success and error.
            viewModel.setLoading(false)
        }
        else -> viewModel.reset()
    }
}
