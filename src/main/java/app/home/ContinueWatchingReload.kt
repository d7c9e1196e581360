/*
 * Refreshes only the continue-watching row. An invokable suspend-function class fetches up to 15
 * entries through the view model's remote and copies them into the home state.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

private suspend fun loadMovies(viewModel: HomeViewModel) {
	// On failure the state is left untouched, keeping the previous continueWatching list.
	val movies = viewModel.remote.getContinueWatching(15).getOrNull()
		?: return

	viewModel.mutableState.value = viewModel.mutableState.value.copy(
		continueWatching = movies
	)
}

/** Reloads the continue-watching row; launched each time the home screen resumes. */
class ContinueWatchingReload(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMovies(viewModel)
}
