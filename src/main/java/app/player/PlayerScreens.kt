/*
 * Takes the player activity from a server list to playback. The composable playerScreen combines a
 * VideoExtractorViewModel's state, a MediaPlayerHolder kept in state once loaded, and, for series,
 * a DetailViewModel. LaunchedEffects keyed on the selected server, the holder and the pending
 * next-episode URL call the holder's start with a URL, and the holder's source and failure flows
 * are copied into local state. While no source plays, ServerListContent shows the servers and a
 * pick goes to the view model; once a source exists, PlayerComposables.playerScreen takes over,
 * keyed by the stream URL. The plain-code overloads forward to the composables through
 * callComposable.
 */
package app.player

import android.app.Application
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.members.callComposable
import app.detail.DetailViewModel
import app.detail.LoadEpisodeAction
import app.detail.MediaProgressLauncher
import app.detail.NextEpisodeDialog
import app.detail.ReadyState
import app.detail.findActivity
import app.detail.openEpisode
import app.player2.MediaPlayerHolder
import app.player2.PlayerComposables
import app.player2.VideoExtractorViewModel
import app.player2.VideoSource
import app.player2.loadServers
import app.player2.selectServer
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.DbServer
import com.velnovex.zalvolia.data.model.SeriesProgressResponse

/**
 * The player activity's screens: the title's servers grouped by language, the page of the one
 * chosen read for its stream, then the video player; for a series also the move to the next or
 * previous episode. The lower-case entries take the caller's composer when called from plain code.
 */
object PlayerScreens {

    /**
     * Opaque dark backdrop behind both the server list and the player.
     */
    private val background = Color(0xFF0E0E12)

    /**
     * Plays movie [contentId] or episode [season]/[episode] of series [contentId] ([mediaType]
     * "movie" or "tv"; TMDB id), resuming from the saved progress and saving it on leaving.
     */
    @JvmStatic
    @Composable
    fun playerScreen(
        contentId: Int, mediaType: String, title: String, posterPath: String?, backdropPath: String?,
        season: Int, episode: Int, episodeTitle: String?, totalSeasons: Int, onBack: () -> Unit,
        viewModel: VideoExtractorViewModel?,
    ) {
        val context = LocalContext.current
        // The cast needs applicationContext to be an Application; the series DetailViewModel below
        // is built with it.
        val application = context.applicationContext as Application
        val activity = context.findActivity()
        // A view model passed in is used as is; otherwise one is scoped by content, season and
        // episode, e.g. "player_550_0_0" for movie 550, so each episode key gets its own instance.
        val vm = viewModel ?: viewModel(key = "player_${contentId}_${season}_$episode") { VideoExtractorViewModel() }
        val uiState = vm.state.collectAsState()
        // Null until the loader fills it; each effect that starts a URL reads holder.value, skips
        // while it is null, and is keyed on it so it reruns once the holder arrives.
        val holder = remember { mutableStateOf<MediaPlayerHolder?>(null) }
        // Runs LoadPlayerSuspend's body by calling invokeSuspend with Unit, once, with the context
        // and the holder state to fill.
        LaunchedEffect(Unit) { LoadPlayerSuspend(context, holder, null).invokeSuspend(Unit) }
        // DisposeAction, given the holder state, is the disposal result when the screen leaves
        // composition.
        DisposableEffect(Unit) { DisposeAction(0, holder) }
        // The server list is reloaded whenever content, season or episode changes.
        LaunchedEffect(contentId, season, episode) { vm.loadServers(contentId, mediaType, season, episode) }

        // The series' episodes, for the move to the next or previous one.
        val isSeries = mediaType != "movie" && mediaType != "Movie"
        // Only series get a DetailViewModel, keyed by content id alone, so episodes of one series
        // share it.
        val seriesVm = if (isSeries) viewModel(key = "player_series_$contentId") { DetailViewModel(application) } else null
        // For movies this still runs once with a null key; the safe call makes it do nothing.
        LaunchedEffect(seriesVm) { seriesVm?.openEpisode(contentId, season, episode) }
        val seriesState = seriesVm?.uiState?.collectAsState()
        // Once the series state has a selected episode, its season, number and title replace the
        // arguments; before that, and for movies, the arguments are used.
        val playing = seriesState?.value?.selectedEpisode
        val currentSeason = playing?.seasonNumber ?: season
        val currentEpisode = playing?.episodeNumber ?: episode
        val currentTitle = playing?.title ?: episodeTitle

        // The stream found by the extractor, and the saved position to resume from.
        val source = remember { mutableStateOf<VideoSource?>(null) }
        // Set from the holder's failure flow; each change reruns ExtractFailureLambda below.
        val failed = remember { mutableStateOf(false) }
        // Resume position in milliseconds handed to the player; 0 plays from the start.
        val startMs = remember { mutableLongStateOf(0L) }
        val seriesProgress = remember { mutableStateOf<SeriesProgressResponse?>(null) }
        LaunchedEffect(contentId, currentSeason, currentEpisode) {
            // Reset first so a new episode never keeps the last one's position while the launcher
            // runs.
            startMs.longValue = 0L
            // Invoked in this effect's coroutine scope with the start and series-progress states
            // to fill.
            MediaProgressLauncher(mediaType, DataRepository(context), contentId, startMs, seriesProgress).invoke(this)
            val progress = seriesProgress.value
            // For series a position counts only if the stored progress names this exact season and
            // episode; e.g. progress at S1E3 while S1E4 plays resets startMs to 0.
            if (isSeries && (progress == null || progress.currentSeason != currentSeason || progress.currentEpisode != currentEpisode)) {
                startMs.longValue = 0L
            }
        }
        // A chosen server is read (also the same one chosen again after it failed), not once its stream plays.
        LaunchedEffect(uiState.value.selectedServer, uiState.value.isExtracting, holder.value) {
            // Nothing happens until a server is selected.
            val server = uiState.value.selectedServer ?: return@LaunchedEffect
            // Requiring isExtracting keeps a stream that already plays from being reloaded when
            // the holder key changes.
            if (!uiState.value.isExtracting) return@LaunchedEffect
            // Clearing the source first sends the screen back to the server list's connecting view
            // until the new stream arrives.
            source.value = null
            // Skipped while no holder is loaded; holder.value is a key, so the effect reruns and
            // starts the URL then.
            holder.value?.start(server.url)
        }
        // Both collectors restart whenever the holder changes and stop with this composition;
        // every value emitted replaces the local state.
        LaunchedEffect(holder.value) { holder.value?.selectedSourceFlow?.collect { source.value = it } }
        LaunchedEffect(holder.value) { holder.value?.failedFlow?.collect { failed.value = it } }
        // Every new source, null included, runs UrlSyncCoroutine with the source state and the
        // view model.
        LaunchedEffect(source.value) { UrlSyncCoroutine(source, vm).invoke(this) }
        // Reruns on every change of the failure flag, with the view model, the flag and the UI
        // state.
        LaunchedEffect(failed.value) { ExtractFailureLambda(vm, failed, uiState, null).invokeSuspend(Unit) }

        // Next/previous episode: the pending server URL is read into a fresh holder.
        val scope = rememberCoroutineScope()
        // Shared with LoadEpisodeAction: the title, season and episode being moved to, which the
        // player shows while loadingNext is true.
        val nextTitle = remember { mutableStateOf<String?>(null) }
        val nextSeason = remember { mutableIntStateOf(0) }
        val nextEpisode = remember { mutableIntStateOf(0) }
        val loadingNext = remember { mutableStateOf(false) }
        val lastSeen = remember { mutableLongStateOf(0L) }
        // The next episode's stream: once both flag and URL are set, the effect below starts that
        // URL in the holder without going through the server list.
        val pendingLoaded = remember { mutableStateOf(false) }
        val pendingUrl = remember { mutableStateOf<String?>(null) }
        // Language of the server in use, refreshed on each selection and compared with the
        // language the next episode was found in.
        val language = remember { mutableStateOf("") }
        // These two drive the language dialog shown below.
        val languageResult = remember { mutableStateOf<ReadyState?>(null) }
        val askLanguage = remember { mutableStateOf(false) }
        LaunchedEffect(uiState.value.selectedServer) { uiState.value.selectedServer?.let { language.value = it.language } }
        LaunchedEffect(pendingLoaded.value, pendingUrl.value, holder.value) {
            val url = pendingUrl.value
            // A URL without the loaded flag does nothing.
            if (pendingLoaded.value && url != null) {
                source.value = null
                holder.value?.start(url)
            }
        }
        // The next-episode spinner ends as soon as any stream arrives.
        LaunchedEffect(source.value) { if (source.value != null) loadingNext.value = false }
        // Built once per series view model; the final argument is the only difference between
        // onNext (0) and onPrevious (1).
        val onNext = if (seriesVm != null) remember(seriesVm) {
            LoadEpisodeAction(seriesVm, context, scope, nextTitle, nextSeason, nextEpisode, loadingNext, lastSeen, holder,
                pendingLoaded, pendingUrl, activity, language, languageResult, askLanguage, 0)
        } else null
        val onPrevious = if (seriesVm != null) remember(seriesVm) {
            LoadEpisodeAction(seriesVm, context, scope, nextTitle, nextSeason, nextEpisode, loadingNext, lastSeen, holder,
                pendingLoaded, pendingUrl, activity, language, languageResult, askLanguage, 1)
        } else null
        // Null without series state; whether each is null goes to the player as a flag beside the
        // matching action.
        val next = seriesState?.value?.let { seriesVm?.findNextEpisode() }
        val previous = seriesState?.value?.let { seriesVm?.findPreviousEpisode() }

        Box(Modifier.fillMaxSize().background(background)) {
            // The extractor's WebView: out of sight, but attached so its pages run.
            key(holder.value) {
                // A 1 dp view keeps the WebView attached; before the holder exists a plain View is
                // made, and key(holder.value) recreates the AndroidView so the factory runs again
                // once it arrives.
                AndroidView(factory = { ctx -> holder.value?.webView() ?: View(ctx) }, modifier = Modifier.size(1.dp))
            }
            val playingSource = source.value
            // Needs a source plus either the view model's extracted URL or a loaded next-episode
            // URL; key(playingSource.url) makes each new URL a fresh player.
            if (playingSource != null && (uiState.value.extractedVideoUrl != null || pendingLoaded.value)) {
                key(playingSource.url) {
                    // The back action clears source, pending flag and view model state, which
                    // returns to the server list; while loading, the pending title is shown
                    // instead of the next episode's.
                    PlayerComposables.playerScreen(
                        playingSource.url, playingSource.headers, holder.value?.qualitiesFlow?.value.orEmpty(),
                        { source.value = null; pendingLoaded.value = false; vm.reset() },
                        null, contentId, if (isSeries) "tv" else "movie", title, posterPath, backdropPath,
                        currentSeason, currentEpisode, currentTitle, totalSeasons, startMs.longValue,
                        next != null, onNext as (() -> Unit)?, previous != null, onPrevious as (() -> Unit)?,
                        loadingNext.value, if (loadingNext.value) nextTitle.value else next?.title, nextSeason.intValue, nextEpisode.intValue,
                    )
                }
            } else {
                // The pick goes to the view model; the effect on selectedServer and isExtracting
                // then starts it.
                ServerListContent(title, currentSeason, currentEpisode, currentTitle, uiState.value, onBack) { server -> vm.selectServer(server) }
            }
            val result = languageResult.value
            // Shown only with the flag set, a result and a series view model; dismissing clears
            // only askLanguage.
            if (askLanguage.value && result != null && seriesVm != null) {
                Dialog(onDismissRequest = { askLanguage.value = false }) {
                    // The remembered states here are fresh to this dialog; askLanguage, language
                    // and loadingNext are the screen's own.
                    NextEpisodeDialog(
                        seriesVm, result, remember { mutableIntStateOf(0) }, remember { mutableIntStateOf(0) }, language, askLanguage,
                        loadingNext, remember { mutableStateOf<String?>(null) }, remember { mutableStateOf<String?>(null) },
                        remember { mutableStateOf<Int?>(null) }, remember { mutableStateOf(emptyList<ReadyState.SourceOption>()) },
                    )
                }
            }
        }
        // The language the next episode is available in was accepted: that episode (already the
        // series' selected one) is played from the server found in that language.
        LaunchedEffect(askLanguage.value) {
            val result = languageResult.value
            // Acts only after the dialog closed with a result whose language matches the one now
            // in use; otherwise the result stays.
            if (!askLanguage.value && result != null && language.value == result.matchedLanguage) {
                // Clearing the result first keeps a later change of askLanguage from replaying the
                // same answer.
                languageResult.value = null
                loadingNext.value = true
                seriesVm?.switchServer(result.server)
                // Setting the URL and the flag makes the pending-URL effect above start it in the
                // holder.
                pendingUrl.value = result.server.url
                pendingLoaded.value = true
            }
        }
    }

    /** [playerScreen] for callers in plain code: with the caller's composer and one flags word. */
    @JvmStatic
    fun playerScreen(
        contentId: Int, mediaType: String, title: String, posterPath: String?, backdropPath: String?,
        season: Int, episode: Int, episodeTitle: String?, totalSeasons: Int, onBack: () -> Unit,
        viewModel: VideoExtractorViewModel?, composer: Composer, changed: Int,
    ) = callComposable(composer, changed) {
        // Runs the composable overload inside callComposable with the caller's composer and flags.
        playerScreen(contentId, mediaType, title, posterPath, backdropPath, season, episode, episodeTitle, totalSeasons, onBack, viewModel)
    }

    /** [videoPlayer] for callers in plain code: with the caller's composer, flags and defaults words. */
    @JvmStatic
    fun videoPlayer(
        videoUrl: String, contentId: Int, mediaType: String, title: String, posterPath: String?, backdropPath: String?,
        season: Int, episode: Int, episodeTitle: String?, totalSeasons: Int, onBack: () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // Every argument is passed explicitly, so the composable overload's Kotlin defaults never
        // apply on this path.
        videoPlayer(videoUrl, contentId, mediaType, title, posterPath, backdropPath, season, episode, episodeTitle, totalSeasons, onBack)
    }

    /** The player on its own, for a stream already found: [videoUrl] played with default headers. */
    @JvmStatic
    @Composable
    fun videoPlayer(
        videoUrl: String, contentId: Int = 0, mediaType: String = "movie", title: String = "", posterPath: String? = null,
        backdropPath: String? = null, season: Int = 0, episode: Int = 0, episodeTitle: String? = null, totalSeasons: Int = 1,
        onBack: () -> Unit,
    ) = PlayerComposables.playerScreen(
        videoUrl, emptyMap(), emptyList<Any>(), onBack, null, contentId, mediaType, title, posterPath, backdropPath,
        season, episode, episodeTitle, totalSeasons, 0L, false, null, false, null, false, null, 0, 0,
    )

    /**
     * A header with back button and title, then one of three states in priority order: loading
     * servers, extracting a stream, or the list with any error above it.
     */
    @Composable
    private fun ServerListContent(
        title: String, season: Int, episode: Int, episodeTitle: String?, state: app.player2.PlayerUiState,
        onBack: () -> Unit, onServerSelected: (DbServer) -> Unit,
    ) {
        Column(Modifier.fillMaxSize().padding(24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver", tint = Color.White) }
                Column {
                    Text(title, color = Color.White, fontWeight = FontWeight.Bold)
                    // Only when both are positive, so movies passed 0 and 0 get no line; e.g.
                    // season 2, episode 5 with no title reads "T2:E5".
                    if (season > 0 && episode > 0) {
                        Text("T$season:E$episode" + (episodeTitle?.let { " - $it" } ?: ""), color = Color.White.copy(alpha = 0.7f))
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            when {
                // Checked first, so a list still loading hides an extraction in progress.
                state.isLoadingServers -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = PlayerComposables.accentColor)
                }
                state.isExtracting -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = PlayerComposables.accentColor)
                    Spacer(Modifier.height(12.dp))
                    // Falls back to a generic phrase when no server is selected.
                    Text("Conectando con ${state.selectedServer?.serverName ?: "el servidor"}...", color = Color.White)
                }
                else -> {
                    state.error?.let { Text(it, color = PlayerComposables.highlightColor) }
                    Spacer(Modifier.height(8.dp))
                    // The back action also serves as the list's onDismiss.
                    serverList(state.servers, onServerSelected, onBack)
                }
            }
        }
    }

    /** "Seleccionar Servidor": the servers under their language headings, in the order given. */
    @JvmStatic
    @Composable
    fun serverList(servers: List<DbServer>, onServerSelected: (DbServer) -> Unit, onDismiss: () -> Unit) {
        Column {
            Text("Seleccionar Servidor", color = Color.White, fontWeight = FontWeight.Bold)
            Text("${servers.size} servidores disponibles", color = Color.White.copy(alpha = 0.6f))
            Spacer(Modifier.height(12.dp))
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // groupBy keeps languages in first-seen order and servers in input order within
                // each group; each group yields a heading item, then its rows.
                servers.groupBy { it.language }.forEach { (language, group) ->
                    item { Text(language, color = PlayerComposables.highlightColor, modifier = Modifier.padding(top = 8.dp)) }
                    items(group) { server -> ServerRow(server) { onServerSelected(server) } }
                }
            }
        }
    }

    /** One server row, from plain code with the caller's composer. */
    @JvmStatic
    fun serverItem(server: DbServer, onClick: () -> Unit, composer: Composer, changed: Int) =
        callComposable(composer, changed) { ServerRow(server, onClick) }

    @Composable
    private fun ServerRow(server: DbServer, onClick: () -> Unit) {
        // Background comes before clickable, so the whole rounded tile, padding included, is the
        // tap target.
        Row(
            Modifier.fillMaxWidth().background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(10.dp))
                .clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = PlayerComposables.accentColor)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name the spare width and pushes the quality label to the end.
            Text(server.serverName, color = Color.White, modifier = Modifier.weight(1f))
            // A server without a quality gets no label.
            server.quality?.let { Text(it, color = Color.White.copy(alpha = 0.7f)) }
        }
    }

    /** Writes a screen flag (the loading flag the player's listener keeps). */
    @JvmStatic
    fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
