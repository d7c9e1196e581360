package app.home

private suspend fun loadMovies(viewModel: HomeViewModel) {
	// On failure the state is left untouched, keeping the previous continueWatching list.
	val movies = viewModel.remote.removeAt(15).getOrNull()
		?: return

	viewModel.mutableState.value = viewModel.mutableState.value.copy(
		continueWatching = movies
	)
}
