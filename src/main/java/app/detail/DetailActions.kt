/*
 * Drives the detail view model's state from the screen's actions: choosing seasons, episodes and
 * servers, loading and refreshing a title, toggling list membership, and opening a series at a
 * given episode. Every write copies _uiState.value, so it keeps the fields it does not name. Loads
 * run in viewModelScope. loadDetails launches the details and cast loads and then calls
 * refreshDetails. refreshDetails launches the two list checks and, for tv, reloads the selected
 * season through loadSeasonList and syncEpisodeProgress. Episode loads are tracked in
 * getEpisodesJob, so a new selection cancels the previous one.
 */
package app.detail

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import app.zalvolia.repo.AddToFavorites
import app.zalvolia.repo.AddToWatchlist
import app.zalvolia.repo.removeFavorite
import app.zalvolia.repo.removeFromWatchlist
import com.velnovex.zalvolia.data.model.DbEpisode
import com.velnovex.zalvolia.data.model.DbSeasonSummary
import com.velnovex.zalvolia.data.model.SeriesProgressResponse
import kotlinx.coroutines.launch

/** A cast member as the detail state lists it. */
typealias Cast = CastMember

/** A season of a series as the detail state lists it. */
typealias SeasonSummary = DbSeasonSummary

/** "movie" or "tv", as the list and credit calls name the title's type. */
internal val DetailUiState.listType: String get() = if (type == "Movie" || type == "movie") "movie" else "tv"

/**
 * Passes the view model as loadSeasonEpisodes' first argument. Every caller in this file passes
 * applyState = false.
 */
suspend fun DetailViewModel.syncEpisodeProgress(seriesId: Int, season: Int, progress: SeriesProgressResponse?, applyState: Boolean) =
    loadSeasonEpisodes(this, seriesId, season, progress, applyState)

/** Loads the servers of [episode]; the previous load is cancelled. */
fun DetailViewModel.selectEpisode(episode: DbEpisode) {
    // Cancelling first leaves at most one episode load tracked; the reference is then overwritten
    // with the new job.
    getEpisodesJob?.cancel()
    // The error is cleared before the new load starts, so an earlier failure is not shown during
    // it.
    _uiState.value = _uiState.value.copy(error = null)
    getEpisodesJob = viewModelScope.launch { EpisodeLoader(this@selectEpisode, episode).run() }
}

/** Shows the episodes of [season] of the loaded series, with its watched marks. */
fun DetailViewModel.selectSeason(season: Int) {
    val state = _uiState.value
    // Choosing the season already shown does nothing. A season whose episode list is still empty
    // is loaded again.
    if (state.selectedSeason == season && state.episodes.isNotEmpty()) return
    // The old season's episode, servers and episodes are cleared before the launch, so the page
    // shows the loading state and not stale rows.
    _uiState.value = state.copy(selectedSeason = season, episodes = emptyList(), selectedEpisode = null, episodeServers = emptyList(), isLoadingEpisodes = true, error = null)
    // Uses dbId and seriesProgress from the state read on entry; the copy above does not change
    // those fields.
    viewModelScope.launch { syncEpisodeProgress(state.dbId, season, state.seriesProgress, applyState = false) }
}

/** Reads the saved progress again and reloads the selected season's episodes with their marks. */
internal suspend fun DetailViewModel.loadSeasonList(state: DetailUiState) {
    // With no selected season nothing is loaded, and isLoadingEpisodes is left untouched.
    val season = state.selectedSeason ?: return
    // A failed result, a thrown exception, or progress whose exists is false all give null here.
    val saved = try {
        store.getSeriesProgress(state.tmdbId).getOrNull()?.takeIf { it.exists }
    } catch (_: Exception) { null }
    // A null read keeps the progress already in the current state instead of clearing it.
    _uiState.value = _uiState.value.copy(seriesProgress = saved ?: _uiState.value.seriesProgress, isLoadingEpisodes = true)
    // Falls back to the progress of the passed state, which may be older than the current one.
    syncEpisodeProgress(state.dbId, season, saved ?: state.seriesProgress, applyState = false)
}

/** The four loads a detail page starts with: details, cast, and the two list memberships. */
internal suspend fun DetailViewModel.loadDetails(state: DetailUiState, mediaType: String) {
    _uiState.value = _uiState.value.copy(isLoading = true, error = null)
    // The details and cast loads are launched as separate coroutines, so this function does not
    // wait for them.
    viewModelScope.launch { DetailLoadCoroutine(this@loadDetails, state.tmdbId, state.type).run() }
    viewModelScope.launch { loadCast(this@loadDetails, state.tmdbId, mediaType) }
    // Runs in the caller's coroutine, so for tv loadDetails returns only after the season reload.
    refreshDetails(state, mediaType)
}

/** Reads again what changes while the page is open: the list memberships and the saved progress. */
internal suspend fun DetailViewModel.refreshDetails(state: DetailUiState, mediaType: String) {
    viewModelScope.launch { checkWatchlist(this@refreshDetails, mediaType, state.tmdbId) }
    viewModelScope.launch { checkFavorites(this@refreshDetails, mediaType, state.tmdbId) }
    // The season reload is awaited inline rather than launched, and it runs only for "tv".
    if (mediaType == "tv") loadSeasonList(state)
}

/** The chosen server's page is being read: the extraction watchdog runs until a URL lands. */
internal suspend fun DetailViewModel.loadEpisodeForServer() {
    // isLoadingEpisode hands over to isExtracting. The watcher then runs in this coroutine, which
    // for selectServer and switchServer is getEpisodesJob, so a later selection cancels it.
    _uiState.value = _uiState.value.copy(isLoadingEpisode = false, isExtracting = true)
    ServerTimeoutWatcher(this).run()
}

/** Same as [loadEpisodeForServer], for a server switched to during playback. */
internal suspend fun DetailViewModel.switchToServer() = loadEpisodeForServer()

/** Same as [loadEpisodeForServer], for a server picked from the list. */
internal suspend fun DetailViewModel.playSelectedServer() = loadEpisodeForServer()

/** The player was reset: the stream found for the old episode is dropped. */
fun DetailViewModel.resetPlayer() = resetPlayback()

/** A found stream for the selected server; it ends the extraction. */
fun DetailViewModel.setExtractedVideo(url: String, headers: Map<String, String>) {
    // Setting the URL also clears serverError and isExtracting in the same write, so the page
    // never shows a stream together with an old error.
    _uiState.value = _uiState.value.copy(extractedVideoUrl = url, videoHeaders = headers, isExtracting = false, serverError = null)
}

/** Adds the title to "Mi Lista", or removes it, on the server; the page follows the result. */
fun DetailViewModel.toggleWatchlist() {
    // The call and the flip both use this snapshot. For example, isInWatchlist true leads to a
    // removal, and on success the value becomes false.
    val state = _uiState.value
    viewModelScope.launch {
        val result = if (state.isInWatchlist) {
            removeFromWatchlist(store, state.tmdbId, state.listType)
        } else {
            AddToWatchlist(store, state.tmdbId, state.listType, state.title, state.posterPath.orEmpty(), state.backdropPath.orEmpty(), state.rating, state.genres)()
        }
        // getOrDefault(false) means a failure or a false result leaves the membership unchanged.
        if (result.getOrDefault(false)) {
            _uiState.value = _uiState.value.copy(isInWatchlist = !state.isInWatchlist)
        }
    }
}

/** Adds the title to "Favoritos", or removes it, on the server; the page follows the result. */
fun DetailViewModel.toggleFavorites() {
    val state = _uiState.value
    viewModelScope.launch {
        val result = if (state.isInFavorites) {
            removeFavorite(store, state.tmdbId, state.listType)
        } else {
            // Unlike the watchlist add, the favorites add sends only the title and the poster
            // path.
            AddToFavorites(store, state.tmdbId, state.listType, state.title, state.posterPath.orEmpty())()
        }
        // The flip is made against the snapshot, not the current state, as in toggleWatchlist.
        if (result.getOrDefault(false)) {
            _uiState.value = _uiState.value.copy(isInFavorites = !state.isInFavorites)
        }
    }
}

/** Loads the series [tmdbId] and its [season] for the player, with [episode] as the one playing. */
suspend fun DetailViewModel.openEpisode(tmdbId: Int, season: Int, episode: Int) {
    // A failed series fetch returns with the state unchanged.
    val series = repository.getSeries(tmdbId).getOrNull() ?: return
    // The type "TV Series" is the one loadSeasonsIfSeries checks for, and listType maps it to
    // "tv".
    _uiState.value = _uiState.value.copy(
        tmdbId = tmdbId, dbId = series.id, title = series.title, type = "TV Series",
        seasonSummaries = series.seasons.orEmpty(), selectedSeason = season, isLoadingDetails = false,
    )
    // If the season fetch fails, the series fields written above stay, but the episodes are not
    // replaced.
    val episodes = repository.getSeasonEpisodes(series.id, season).getOrNull()?.episodes ?: return
    // selectedEpisode is null when no loaded episode has the requested number.
    _uiState.value = _uiState.value.copy(episodes = episodes, selectedEpisode = episodes.firstOrNull { it.episodeNumber == episode })
}


/** The activity behind a composition's context, if any. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * The state a detail page opens with: the title's metadata as the route passed it (image paths
 * and the URLs built from them), with the details and the page marked as loading.
 */
fun DetailUiState.openedWith(
    tmdbId: Int, title: String, overview: String, posterUrl: String?, backdropUrl: String?,
    posterPath: String?, backdropPath: String?, rating: Double, releaseDate: String, type: String,
) = copy(
    tmdbId = tmdbId, title = title, overview = overview, posterUrl = posterUrl, backdropUrl = backdropUrl,
    posterPath = posterPath, backdropPath = backdropPath, rating = rating, releaseDate = releaseDate, type = type,
    isLoadingDetails = true, isLoading = true,
)
