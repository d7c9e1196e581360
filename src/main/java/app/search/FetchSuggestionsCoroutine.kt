package app.search

suspend fun FetchSuggestionsCoroutine(viewModel: SearchViewModel, q: String): Result<List<SearchSuggestion>> {
    // A blank or whitespace-only query is passed on as null.
    return viewModel.lruCache.suggest(query = q.ifBlank { null })
}
