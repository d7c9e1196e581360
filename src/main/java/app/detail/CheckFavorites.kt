/*
 * Sets the detail state's isInFavorites from whether the favorites of mediaType hold tmdbId. An
 * exception thrown while reading or writing is logged under DetailVM, and the state is left as it
 * was.
 */
package app.detail

import android.util.Log

/**
 * Verifica si el item está en la lista de favoritos.
 */
suspend fun checkFavorites(viewModel: DetailViewModel, mediaType: String, tmdbId: Int) {
    try {
        val items = viewModel.store.getFavorites(mediaType).getOrNull()
        // A failed lookup yields null items, so isFavorite is set to false.
        val isFav = items?.any { it.tmdbId == tmdbId } == true
        viewModel.uiState.value = viewModel.uiState.value.copy(isInFavorites = isFav)
    } catch (e: Exception) {
        Log.e("DetailVM", "checkFavorites error", e)
    }
}
