/*
 * Loads the "Mi Lista" row by calling the view model's remote source with null. Failures propagate
 * to whoever invokes the loader.
 */
package app.home

/**
 * Returns the result as is; unlike loadAllSections, no empty-list fallback applies.
 */
private suspend fun loadWatchlist(viewModel: HomeViewModel) =
    viewModel.remote.getWatchlist(null)

/** "Mi Lista" row: the active profile's watchlist. */
class WatchlistRowLoader(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = loadWatchlist(viewModel)
}
