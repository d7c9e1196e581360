package app.home

/**
 * Only page varies per call; the other fetchFeatured arguments are fixed.
 */
private suspend fun loadFeatured(viewModel: HomeViewModel, page: Int) =
    viewModel.repository.fetchFeatured(0, page, null, "popular")
