package app.catalog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Finds the genre entry whose movie or tv id matches [tmdbId], publishes the
 * resulting detail item to the view model's state and launches a follow-up load.
 */
class ResolveMediaCoroutine(
    private val viewModel: CatalogViewModel,
    private val mediaType: String,
    private val tmdbId: Int?,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any mediaType other than "movie" or "tv" never matches, so posterPath becomes null.
        // No genre id (a row's "see all") matches no genre, not one that lacks a TV id.
        val gf = GenreFilter.genres.find { tmdbId != null && ((mediaType == "movie" && it.movieId == tmdbId) || (mediaType == "tv" && it.tvId == tmdbId)) }
        viewModel.state.value = DetailItem(title = label, mediaType = mediaType, posterPath = gf?.name)
        // State is published before loading starts. The load runs in its own viewModelScope
        // coroutine.
        viewModel.viewModelScope.launch { viewModel.loadCatalog(null) }
    }
}
