/*
 * Loads one season's episodes into the detail state and works out, from a series progress record,
 * which of them are watched and which one is next. On success, episodes, watchedEpisodeIds and
 * nextEpisodeToWatch are replaced together in a single state copy. On failure, only the loading
 * flags are cleared and the previous episodes stay. With emitExtra the call also ends the
 * page-wide isLoading flag.
 */
package app.detail

import com.velnovex.zalvolia.data.model.SeriesProgressResponse

/**
 * Obtiene los episodios de una temporada y calcula qué episodios ya están vistos
 * basándose en el currentSeason/currentEpisode del SeriesProgressResponse.
 *
 * @param tvId      id de la serie
 * @param season    número de temporada a cargar
 * @param progress  SeriesProgressResponse ya obtenido (puede ser null)
 * @param emitExtra si true, además marca isLoading = false
 */
suspend fun loadSeasonEpisodes(viewModel: DetailViewModel, tvId: Int, season: Int, progress: SeriesProgressResponse?, emitExtra: Boolean) {
    // Only one of onSuccess and onFailure acts for a given result, and both end with
    // isLoadingEpisodes false.
    viewModel.repository.getSeasonEpisodes(tvId, season).onSuccess { seasonData ->
        val totalEpisodes = seasonData.episodes

        // currentEpisode e.g. 8, currentSeason e.g. 1 → solo 1..7 están vistos
        val curSeason  = progress?.currentSeason  ?: 1
        // Without progress, S1E1 is assumed, so no episode of season 1 or later is seen. At S1E8,
        // season 1 marks 1–7 seen and season 2 none.
        val curEpisode = progress?.currentEpisode ?: 1

        // Conjunto de IDs (episode.id) de los episodios ya vistos
        val seenIds = totalEpisodes
            .filter { ep ->
                ep.seasonNumber < curSeason ||
                        (ep.seasonNumber == curSeason && ep.episodeNumber < curEpisode)
            }
            .map { it.id }
            .toSet()

        // El episodio actual = currentEpisode de esta temporada
        val currentEp = if (season == curSeason) {
            // Only the progress season has a current episode; it is null if no episode has that
            // number.
            totalEpisodes.firstOrNull { it.episodeNumber == curEpisode }
        } else {
            // Loading season 1 while progress is at S2E3 marks every season-1 episode as seen and
            // leaves nextEpisodeToWatch null.
            null
        }

        // Copying from the current uiState value keeps the fields other loads set, such as cast or
        // the selection.
        val updated = viewModel.uiState.value.copy(
            episodes          = totalEpisodes,
            isLoadingEpisodes = false,
            watchedEpisodeIds = seenIds,
            nextEpisodeToWatch = currentEp
        )

        // isLoading is folded into the same copy, so observers see one emission instead of two.
        if (emitExtra) {
            viewModel.uiState.value = updated.copy(isLoading = false)
        } else {
            viewModel.uiState.value = updated
        }
    }.onFailure {
        // Failure still clears isLoadingEpisodes; isLoading is cleared only when emitExtra is set.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoadingEpisodes = false)
        // Here the two flags are written in two assignments, and each copies the latest value, so
        // neither write loses the other.
        if (emitExtra) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
