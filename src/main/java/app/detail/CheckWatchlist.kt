/*
 * Sets the detail state's isInWatchlist from whether the watchlist of mediaType holds tmdbId. An
 * exception thrown while reading or writing is logged under DetailVM, and the state is left
 * unchanged.
 */
package app.detail

import android.util.Log

/**
 * Verifica si el item está en watchlist.
 */
suspend fun checkWatchlist(viewModel: DetailViewModel, mediaType: String, tmdbId: Int) {
    try {
        val items = viewModel.store.getWatchlist(mediaType).getOrNull()
        // A failed result gives null items, which counts as not in the watchlist.
        val inWl = items?.any { it.tmdbId == tmdbId } == true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isInWatchlist = inWl
        )
    } catch (e: Exception) {
        Log.e("DetailVM", "checkWatchlist error", e)
    }
}
