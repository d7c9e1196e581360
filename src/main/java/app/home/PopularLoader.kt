package app.home

/**
 * Only page varies per call; the other fetchSection arguments are fixed.
 */
private suspend fun loadPopular(viewModel: HomeViewModel, page: Int) =
    viewModel.repository.fetchSection(0, page, null, "popular")
