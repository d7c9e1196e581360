/*
 * Fetches saved progress for the series identified by initialState.tmdbId. When the progress
 * exists, it stores it, marks the episodes before the current position as watched and picks the
 * next episode to watch. Exceptions from the fetch or the update are swallowed, so the screen
 * keeps working without progress.
 */
package app.detail

import com.velnovex.zalvolia.data.model.SeriesProgressResponse

/** Coroutine body that loads the series progress for [initialState]. */
internal class SeriesProgressLoader(
    private val viewModel: DetailViewModel,
    private val initialState: DetailUiState,
) {
    suspend fun run() {
        // An exception returns early and leaves the state untouched.
        val result: SeriesProgressResponse? = try {
            viewModel.store.getSeriesProgress(initialState.tmdbId).getOrNull()
        } catch (_: Exception) { return }

        try {
            if (result != null && result.exists) {
                viewModel._uiState.value = viewModel._uiState.value.copy(seriesProgress = result)

                // Buscar el episodio que currentEpisode asiste
                val episodes = viewModel._uiState.value.episodes

                // This orders episodes by season and then episode. With progress at S2E3, S1E10,
                // S2E1 and S2E2 are included, but S2E3 is not. Only episodes already present in
                // the state are considered.
                val notAvailable = episodes.filter { episode ->
                    episode.seasonNumber < result.currentSeason ||
                    (episode.seasonNumber == result.currentSeason &&
                     episode.episodeNumber < result.currentEpisode)
                }.map { it.id }.toSet()

                // A null selectedSeason becomes 0, so it only matches a currentSeason of 0. Any
                // mismatch writes null into nextEpisodeToWatch.
                val nextEpisodeToWatch = if ((initialState.selectedSeason ?: 0) == result.currentSeason) {
                    episodes.firstOrNull { it.seasonNumber == result.currentSeason && it.episodeNumber == result.currentEpisode }
                } else null

                viewModel._uiState.value = viewModel._uiState.value.copy(
                    watchedEpisodeIds = notAvailable,
                    nextEpisodeToWatch = nextEpisodeToWatch
                )
            }
        } catch (_: Exception) {
            // Error cargando progreso — continuar sin bloqueos
        }
    }
}
