/*
 * Fetches search suggestions from the repository, sending a blank query as null.
 */
package app.search

suspend fun fetchSuggestions(viewModel: SearchViewModel, q: String): Result<List<SearchSuggestion>> {
    return viewModel.searchRepository.suggest(query = q.ifBlank { null })
}
