/*
 * Keeps the detail screen's state in one MutableStateFlow and implements episode navigation and
 * server choice over it. resolveServer fetches an episode, stores it with its servers, and picks a
 * server by language. findNextEpisode and findPreviousEpisode compute the neighbour from the
 * loaded episodes or the adjacent season. playEpisode loads that season when needed before calling
 * resolveServer. Server selection starts an extraction in getEpisodesJob, and onCleared cancels
 * whatever job remains. Content loading derives "tv" or "movie" from the type and hands off to
 * loadDetails or refreshDetails.
 */
package app.detail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalvolia.content.ApiServiceHolder
import com.velnovex.zalvolia.data.model.DbEpisode
import com.velnovex.zalvolia.data.model.DbServer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.zalvolia.repo.DataRepository

/**
 * Holds the detail screen's playback state in one flow. getEpisodesJob tracks the single in-flight
 * server or episode load, so each new selection cancels the previous load before replacing it.
 */
class DetailViewModel(application: Application) : ViewModel() {

    /**
     * repository serves the catalogue reads (series, seasons, episodes). store, built with the
     * application, serves the user's lists and saved progress.
     */
    val repository = ApiServiceHolder()
    val store = DataRepository(application)

    /**
     * Left public so ServerSelectLambda can write it directly; readers should use uiState.
     */
    val _uiState = MutableStateFlow(DetailUiState())
    /**
     * This is the same flow object as _uiState, so writes through either name reach one state.
     */
    val uiState: MutableStateFlow<DetailUiState> = _uiState
    /**
     * Holds the job last launched by selectEpisode, selectServer or switchServer, and stays null
     * until the first of them.
     */
    var getEpisodesJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        getEpisodesJob?.cancel()
    }

    // --- Playback ---
    fun resetPlayback() {
        // Only extractedVideoUrl is cleared; the headers and isExtracting keep their values.
        _uiState.value = _uiState.value.copy(
            extractedVideoUrl = null
        )
    }

    /** Fetches episode by ID, picks best server by languageOrder, returns StreamCandidate. */
    suspend fun resolveServer(episode: DbEpisode, languageOrder: String): StreamCandidate {
        val epDetail = repository.getEpisode(episode.id)
        // A failed fetch maps to Failed, which is distinct from NoServers for an episode that
        // loaded with no servers.
        if (epDetail.isFailure) return StreamCandidate.Failed
        val detail = epDetail.getOrThrow()

        // A null server list is treated the same as an empty one.
        val servers = detail.servers ?: emptyList()
        // NoServers carries the requested episode, not the fetched detail.
        if (servers.isEmpty()) return NoServers(episode)

        // The state is written only when at least one server exists, so an empty result keeps the
        // previous episode and servers in the state.
        _uiState.value = _uiState.value.copy(
            selectedEpisode = detail,
            servers = servers
        )

        val normalizedPref = languageOrder
        // The preference is searched first, then LANGUAGES in their fixed order with no
        // duplicates. For example, "Latino" gives Latino, Español, Inglés, Japonés, Portugués,
        // Multi.
        val searchOrder = mutableListOf(normalizedPref)
        // A preference outside LANGUAGES is still tried first. For example, "Francés" gives
        // Francés and then the six languages in their listed order.
        LANGUAGES.forEach { if (it !in searchOrder) searchOrder.add(it) }

        // Languages form the outer loop and servers the inner one, so language priority beats
        // server order. For example, with servers [Inglés, Latino] and the preference "Latino",
        // the second server is chosen.
        for (targetLang in searchOrder) {
            // This is a substring match, so the first server in list order whose language contains
            // the target wins.
            val match = servers.find { it.language.contains(targetLang) }
            if (match != null) {
                // The flag is true when the matched language contains the preference, which always
                // holds on the first pass.
                return StreamCandidate.Ready(detail, match, targetLang, targetLang.contains(normalizedPref), servers)
            }
        }

        // When no language matches, the first server is used with the flag false. The list is
        // non-empty here, so first() cannot throw.
        val fallback = servers.first()
        // The language reported is the server's full language string.
        return StreamCandidate.Ready(detail, fallback, fallback.language, false, servers)
    }

    // --- Episode navigation ---
    fun findNextEpisode(): NextEpisodeInfo? {
        val state = _uiState.value
        val currentEp = state.selectedEpisode ?: return null
        val currentSeason = state.selectedSeason ?: return null

        // Takes the lowest-numbered episode above the current one, whatever the list order.
        val sorted = state.episodes.sortedBy { it.episodeNumber }
        // The episodes are sorted first, so for episode numbers 3, 1, 2 and a current episode of 1
        // the result is 2.
        val idx = sorted.indexOfFirst { it.episodeNumber > currentEp.episodeNumber }
        if (idx != -1) {
            val next = sorted[idx]
            // The current season is kept, and no season load is needed.
            return NextEpisodeInfo(next.id, currentSeason, next.episodeNumber, next.title, false)
        }

        // At the end of a season, the next higher season is used. An id of -1 with needsSeasonLoad
        // tells playEpisode to fetch that season first.
        val nextSeason = state.seasonSummaries.sortedBy { it.seasonNumber }
            .firstOrNull { it.seasonNumber > currentSeason }
        if (nextSeason != null) {
            // Episode number 1 is only a marker: playEpisode takes the lowest-numbered episode of
            // the loaded season, whatever its number.
            return NextEpisodeInfo(-1, nextSeason.seasonNumber, 1, null, true)
        }
        return null
    }

    fun findPreviousEpisode(): NextEpisodeInfo? {
        val state = _uiState.value
        val currentEp = state.selectedEpisode ?: return null
        val currentSeason = state.selectedSeason ?: return null

        // This mirrors findNextEpisode in descending order, so for episodes 1, 2, 3 and a current
        // episode of 3 it picks 2.
        val sorted = state.episodes.sortedByDescending { it.episodeNumber }
        val idx = sorted.indexOfFirst { it.episodeNumber < currentEp.episodeNumber }
        if (idx != -1) {
            val prev = sorted[idx]
            return NextEpisodeInfo(prev.id, currentSeason, prev.episodeNumber, prev.title, false)
        }

        // Picks the nearest lower season, for example season 2 when the current season is 3 and
        // seasons 1 and 2 exist.
        val prevSeason = state.seasonSummaries.sortedByDescending { it.seasonNumber }
            .firstOrNull { it.seasonNumber < currentSeason }
        if (prevSeason != null) {
            // Episode number -1 tells playEpisode to play that season's last episode.
            return NextEpisodeInfo(-1, prevSeason.seasonNumber, -1, null, true)
        }
        return null
    }

    suspend fun playNextEpisode(languageOrder: String): StreamCandidate {
        // Having no neighbour gives None, which is distinct from Failed for a load that went
        // wrong.
        val info = findNextEpisode() ?: return StreamCandidate.None
        return playEpisode(info, languageOrder)
    }

    suspend fun playPreviousEpisode(languageOrder: String): StreamCandidate {
        val info = findPreviousEpisode() ?: return StreamCandidate.None
        return playEpisode(info, languageOrder)
    }

    private suspend fun playEpisode(info: NextEpisodeInfo, languageOrder: String): StreamCandidate {
        if (info.needsSeasonLoad) {
            val state = _uiState.value
            // A failed season fetch gives Failed, and an empty season gives None.
            val result = repository.getSeasonEpisodes(state.dbId, info.seasonNumber)
            // A failed fetch and a null episode list both give Failed.
            val allEps = result.getOrNull()?.episodes ?: return StreamCandidate.Failed
            if (allEps.isEmpty()) return StreamCandidate.None
            // Episodes and selectedSeason are replaced before resolving, so later next and
            // previous calls navigate within the new season.
            _uiState.value = _uiState.value.copy(
                episodes = allEps,
                selectedSeason = info.seasonNumber,
                isLoadingSeason = false
            )
            // Episode number -1 (the previous season) asks for the season's last episode.
            val firstEp = allEps.sortedBy { it.episodeNumber }.let { if (info.episodeNumber == -1) it.lastOrNull() else it.firstOrNull() }
                ?: return StreamCandidate.None
            // resolveServer writes the fetched episode and its servers only when servers exist.
            return resolveServer(firstEp, languageOrder)
        }

        val allEps = _uiState.value.episodes
        // An id missing from the loaded episodes gives Failed.
        val targetEp = allEps.find { it.id == info.episodeId }
            ?: return StreamCandidate.Failed
        return resolveServer(targetEp, languageOrder)
    }

    fun loadSeasonsIfSeries() {
        val state = _uiState.value
        // Only the exact type "TV Series" loads seasons.
        if (state.type != "TV Series") return
        // The load runs in viewModelScope, and loadSeasonList returns early when no season is
        // selected.
        viewModelScope.launch { loadSeasonList(state) }
    }

    fun clearSelection() {
        // selectedEpisode is kept; only the server and stream state are cleared.
        getEpisodesJob?.cancel()
        _uiState.value = _uiState.value.copy(
            selectedServer = null,
            servers = emptyList(),
            serverError = null,
            isLoadingEpisode = false,
            extractedVideoUrl = null
        )
    }

    fun selectServer(server: DbServer) {
        // The previous extraction is cancelled before this server's state is written.
        getEpisodesJob?.cancel()
        _uiState.value = _uiState.value.copy(
            selectedServer = server,
            serverError = null,
            isLoadingEpisode = true,
            extractedVideoUrl = null
        )
        // The new job is stored so the next selection or onCleared can cancel it.
        getEpisodesJob = viewModelScope.launch {
            loadEpisodeForServer()
        }
    }

    /**
     * Unlike selectServer, this leaves serverError unchanged.
     */
    fun switchServer(server: DbServer) {
        getEpisodesJob?.cancel()
        _uiState.value = _uiState.value.copy(
            selectedServer = server,
            isLoadingEpisode = true,
            extractedVideoUrl = null
        )
        // Same handover as selectServer, through switchToServer.
        getEpisodesJob = viewModelScope.launch {
            switchToServer()
        }
    }

    fun loadContent() {
        val state = _uiState.value
        // Any type other than these two exact spellings loads as "tv".
        val isSeries = state.type != "Movie" && state.type != "movie"
        viewModelScope.launch { loadDetails(state, if (isSeries) "tv" else "movie") }
    }

    fun refreshContent() {
        val state = _uiState.value
        val isSeries = state.type != "Movie" && state.type != "movie"
        // Unlike loadContent, this skips the details and cast loads and rereads only the
        // memberships and progress.
        viewModelScope.launch { refreshDetails(state, if (isSeries) "tv" else "movie") }
    }

    companion object {
        /**
         * This order sets the fallback priority after the preferred language.
         */
        val LANGUAGES = listOf("Español", "Latino", "Inglés", "Japonés", "Portugués", "Multi")
        /**
         * This is the same list instance, exposed as a static field for Java.
         */
        @JvmField val defaultList = LANGUAGES
    }

}
