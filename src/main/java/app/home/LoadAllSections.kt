package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starting all three before awaiting any makes the total wait the slowest call, not the sum.
 */
private suspend fun CoroutineScope.loadAllSections(viewModel: HomeViewModel) {
	// Fetch each list concurrently — a failed one falls back to an empty list
	val watchlistDeferred = async {
		viewModel.remote.getWatchlist(null)
	}
	val favoritesDeferred = async {
		viewModel.remote.getFavorites(null)
	}
	val continueDeferred = async {
		viewModel.remote.getContinueWatching(15)
	}

	val watchlist = watchlistDeferred.await().getOrNull() ?: emptyList()
	val favorites = favoritesDeferred.await().getOrNull() ?: emptyList()
	val continueWatching = continueDeferred.await().getOrNull() ?: emptyList()

	// One copy writes all three lists in a single state update.
	viewModel.mutableState.value = viewModel.mutableState.value.copy(
		watchlist = watchlist,
		favorites = favorites,
		continueWatching = continueWatching
	)
}

/** Reloads the watchlist, favourites and continue-watching rows; launched on each resume. */
class LoadAllSections(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadAllSections(viewModel)
}
