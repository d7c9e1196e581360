package app.home

/**
 * Only page varies per call; the other fetchFeatured arguments are fixed.
 */
private suspend fun loadFeatured(viewModel: HomeViewModel, page: Int) =
    viewModel.repository.fetchFeatured(0, page, null, "popular")

/** Top 10 series row: the [limit] most popular series. */
class FeaturedLoader(private val viewModel: HomeViewModel, private val limit: Int) {
    suspend operator fun invoke() = loadFeatured(viewModel, limit)
}
