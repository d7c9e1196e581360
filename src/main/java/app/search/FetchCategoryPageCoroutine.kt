/*
 * Fetches one page of series results, 30 per page, filtered by the view model's last genre and
 * sort.
 */
package app.search

suspend fun fetchSeriesPage(viewModel: SearchViewModel, q: String, page: Int): Result<TmdbSearchResponseDto> {
    // A blank query is sent as null.
    return viewModel.searchRepository.seriesPage(page, 30, viewModel.lastGenre.value, q.ifBlank { null }, viewModel.lastSort.value)
}
