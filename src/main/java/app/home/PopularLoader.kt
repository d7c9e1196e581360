package app.home

/**
 * Only page varies per call; the other fetchSection arguments are fixed.
 */
private suspend fun loadPopular(viewModel: HomeViewModel, page: Int) =
    viewModel.repository.fetchSection(0, page, null, "popular")

/** Top 10 movies row: the [limit] most popular movies. */
class PopularLoader(private val viewModel: HomeViewModel, private val limit: Int) {
    suspend operator fun invoke() = loadPopular(viewModel, limit)
}
