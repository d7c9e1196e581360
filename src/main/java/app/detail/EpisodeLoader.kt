/*
 * Loads the playable servers of one episode. It first marks the episode selected, with an empty
 * server list and the loading flag set, then fetches the full episode from the repository. The
 * result is stored as the server list; if the list is empty or the fetch fails, loading is cleared
 * and a Spanish error message is set.
 */
package app.detail

import com.velnovex.zalvolia.data.model.DbEpisode

/** Coroutine body that loads the servers of [episode]. */
internal class EpisodeLoader(
    private val viewModel: DetailViewModel,
    private val episode: DbEpisode,
) {
    suspend fun run() {
        val _uiState = viewModel._uiState
        val repository = viewModel.repository
        // The reset runs before the fetch, so servers from a previously selected episode never
        // show while this one loads.
        _uiState.value = _uiState.value.copy(
            selectedEpisode = episode,
            episodeServers = emptyList(),
            isLoadingEpisode = true,
        )

        val fullEpisode = repository.getEpisode(episode.id).getOrNull()

        if (fullEpisode != null) {
            val servers = fullEpisode.servers ?: emptyList()
            // A null server list counts as empty, and this branch also deselects the episode. The
            // failure branch below keeps the episode selected.
            if (servers.isEmpty()) {
                _uiState.value = _uiState.value.copy(
                    selectedEpisode = null,
                    isLoadingEpisode = false,
                    episodeServers = emptyList(),
                    error = "Este episodio estará disponible próximamente. Intenta con otro episodio.",
                )
            } else {
                _uiState.value = _uiState.value.copy(
                    isLoadingEpisode = false,
                    episodeServers = servers,
                )
            }
        } else {
            _uiState.value = _uiState.value.copy(
                isLoadingEpisode = false,
                error = "Error cargando episodio",
            )
        }
    }
}
