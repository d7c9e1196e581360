/*
 * Drives server loading and selection on the viewmodel's shared state. Each call cancels the
 * single running job and resets the state fields it owns at once. It then launches new work whose
 * result is written back through copy.
 */
package app.player2

import androidx.lifecycle.viewModelScope
import app.detail.DetailViewModel
import app.zalvolia.content.ApiServiceHolder
import com.velnovex.zalvolia.data.model.DbServer
import kotlinx.coroutines.launch

/**
 * Loads the servers of the movie [contentId] (TMDB id), or of episode [episode] of season
 * [season] of the series, in the language order the app prefers (LANGUAGES; others last).
 */
fun VideoExtractorViewModel.loadServers(contentId: Int, mediaType: String, season: Int, episode: Int) {
    // Cancelling first stops an earlier load or extraction from writing its result over this one.
    job?.cancel()
    mutableState.value = mutableState.value.copy(isLoadingServers = true, servers = emptyList(), selectedServer = null, extractedVideoUrl = null, error = null)
    job = viewModelScope.launch {
        val repository = ApiServiceHolder()
        val result: Result<List<DbServer>> = if (mediaType == "movie" || mediaType == "Movie") {
            repository.getMovie(contentId).map { it.servers.orEmpty() }
        } else {
            // For a series, the season's episode list is fetched and the wanted episode's servers
            // are read. A number not in the list falls back to the lowest-numbered episode. An
            // empty season throws, and mapCatching turns that into a failed result.
            repository.getSeries(contentId).mapCatching { series ->
                val episodes = repository.getSeasonEpisodes(series.id, season).getOrThrow().episodes
                val target = episodes.firstOrNull { it.episodeNumber == episode } ?: episodes.minByOrNull { it.episodeNumber }
                    ?: throw NoSuchElementException("Episodio no encontrado")
                repository.getEpisode(target.id).getOrThrow().servers.orEmpty()
            }
        }
        // Servers rank by the first LANGUAGES entry their language contains; no match ranks as
        // Int.MAX_VALUE, which puts it last. sortedBy is stable, so servers of equal rank keep the
        // order they came in.
        val servers = result.getOrNull().orEmpty().sortedBy { server ->
            DetailViewModel.LANGUAGES.indexOfFirst { server.language.contains(it) }.let { if (it < 0) Int.MAX_VALUE else it }
        }
        mutableState.value = mutableState.value.copy(
            isLoadingServers = false,
            servers = servers,
            error = when {
                // Failure is checked before emptiness: a failed load also leaves servers empty,
                // but it reports the load error.
                result.isFailure -> "No se pudieron cargar los servidores."
                servers.isEmpty() -> "Este contenido estará disponible próximamente."
                else -> null
            },
        )
    }
}

/** Starts reading [server]'s page; the 20 s check reports a server that never answers. */
fun VideoExtractorViewModel.selectServer(server: DbServer) {
    job?.cancel()
    mutableState.value = mutableState.value.copy(selectedServer = server, extractedVideoUrl = null, isExtracting = true, error = null)
    // The check runs in job, so the next loadServers or selectServer call cancels it.
    job = viewModelScope.launch { serverTimeoutCheck(server) }
}
