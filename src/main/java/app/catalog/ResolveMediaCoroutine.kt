package app.catalog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Finds the genre entry whose movie or tv id matches [genreId], publishes the
 * resulting grid state to the view model's state and launches a follow-up load.
 */
class ResolveMediaCoroutine(
    private val viewModel: CatalogViewModel,
    private val mediaType: String,
    private val genreId: Int?,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any mediaType other than "movie" or "tv" never matches, so the genre name becomes null.
        // No genre id (a row's "see all") matches no genre, not one that lacks a TV id.
        val genre = GenreFilter.genres.find { genreId != null && ((mediaType == "movie" && it.movieId == genreId) || (mediaType == "tv" && it.tvId == genreId)) }
        viewModel.state.value = CatalogUiState(title = title, type = mediaType, genreName = genre?.name)
        // State is published before loading starts. The load runs in its own viewModelScope
        // coroutine.
        viewModel.viewModelScope.launch { viewModel.loadCatalog(null) }
    }
}
