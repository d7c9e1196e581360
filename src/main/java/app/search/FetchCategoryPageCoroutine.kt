package app.search

suspend fun FetchCategoryPageCoroutine(viewModel: SearchViewModel, genre: String, page: Int): Result<TmdbSearchResponseDto> {
    // A blank genre is sent as null, and the page size is fixed at 30.
    return viewModel.lruCache.discoverPage(page, 30, viewModel.lastGenre.value, genre.ifBlank { null }, viewModel.lastChannel.value)
}
