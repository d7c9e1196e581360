/*
 * Shows one stream full screen with ExoPlayer and lets the user steer it by remote keys, touch and
 * a settings panel. playerScreen remembers the player, its track selector and most state per
 * videoUrl. A new URL therefore builds a new player, and the effects keyed on it dispose and start
 * again: loading the source, listening, polling every 500 ms, reporting, buffering and error
 * retries, and the exit save. Keys, clicks and back presses only flip shared states (controls
 * shown, settings open, dragging), which the overlays read. mediaSourceFor picks HLS or
 * progressive loading, videoQualities and audioOptions read the current tracks for the settings
 * panel, and Controls draws the top and bottom bars.
 */
package app.player2

import android.view.KeyEvent as AndroidKeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import app.analytics.Analytics
import app.compose.members.callComposable
import app.player.PlayerListenerEffect
import app.player.BufferingWatchdog
import kotlinx.coroutines.delay

/**
 * The full-screen video player with its controls, as every player screen shows it: the stream
 * with the headers it must be requested with, play/pause, seeking by D-pad and by dragging,
 * quality, audio language and picture size, auto-hiding controls, retries while buffering or after
 * an error, resume from a saved position, progress saved on leaving, and previous/next episode.
 */
object PlayerComposables {

    val highlightColor = Color(0xFFFFD54F)
    /**
     * Re-exposes the shared AccentColor; the body below uses AccentColor directly.
     */
    val accentColor = AccentColor
    val contentColor = Color(0xFF141418)

    /** The class-load marker the lambdas read before they run. */
    @JvmField val logger: Any = Unit

    /**
     * Used only when the headers have no entry whose key is exactly "User-Agent"; the map lookup
     * is case-sensitive.
     */
    private const val DEFAULT_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36"

    /**
     * Plays [videoUrl]. [alternativeQualities] are the stream's other URLs by height
     * (UrlQualityOption) found by the extractor. Progress is saved for [contentId] on leaving,
     * except for live channels (mediaType "tv_channel"). [startPositionMs] resumes a saved
     * position once. [onNextEpisode]/[onPreviousEpisode] move within a series; while
     * [isLoadingNext] the next episode's stream is looked for ([nextEpisodeTitle], T[loadingSeason]:E[loadingEpisode]).
     */
    @JvmStatic
    @Composable
    fun playerScreen(
        videoUrl: String,
        headers: Map<String, String>,
        alternativeQualities: List<*>,
        onBack: () -> Unit,
        modifier: Modifier?,
        contentId: Int,
        mediaType: String,
        title: String,
        posterPath: String?,
        backdropPath: String?,
        season: Int,
        episode: Int,
        episodeTitle: String?,
        totalSeasons: Int,
        startPositionMs: Long,
        hasNextEpisode: Boolean,
        onNextEpisode: (() -> Unit)?,
        hasPreviousEpisode: Boolean,
        onPreviousEpisode: (() -> Unit)?,
        isLoadingNext: Boolean,
        nextEpisodeTitle: String?,
        loadingSeason: Int,
        loadingEpisode: Int,
    ) {
        val context = LocalContext.current
        // Keyed on videoUrl, so a new URL gets a new selector and a new player together. The same
        // selector is handed to the quality and audio pickers, so their choices reach the player
        // that is playing.
        val trackSelector = remember(videoUrl) { DefaultTrackSelector(context) }
        val exoPlayer = remember(videoUrl) { ExoPlayer.Builder(context).setTrackSelector(trackSelector).build() }
        // States remembered with videoUrl start over for each stream: position and duration at 0,
        // buffering true, no error, zero retries, and not playing or ended.
        val positionMs = remember(videoUrl) { mutableLongStateOf(0L) }
        val durationMs = remember(videoUrl) { mutableLongStateOf(0L) }
        val isBuffering = remember(videoUrl) { mutableStateOf(true) }
        val playStartTime = remember(videoUrl) { mutableStateOf(0L) }
        val hasError = remember(videoUrl) { mutableStateOf(false) }
        val retryCount = remember(videoUrl) { mutableStateOf(0) }
        val errorMessage = remember(videoUrl) { mutableStateOf("") }
        val isPlaying = remember(videoUrl) { mutableStateOf(false) }
        val ended = remember(videoUrl) { mutableStateOf(false) }
        // These four have no key, so shown controls, an open settings panel or a drag carry over
        // when the URL changes.
        val controlsVisible = remember { mutableStateOf(true) }
        val autoHide = remember { mutableStateOf(true) }
        val dragging = remember { mutableStateOf(false) }
        val settingsOpen = remember { mutableStateOf(false) }
        // Stops the saved position from being applied twice. It resets with the URL, so each new
        // stream can resume once.
        val resumeDone = remember(videoUrl) { mutableStateOf(false) }
        // The picture size is kept across streams and starts at FIT. It is typed Any? and cast to
        // ResizeModeOption wherever it is read, so only ResizeModeOption values may be stored.
        val resizeMode = remember { mutableStateOf<Any?>(ResizeModeOption.FIT) }
        val playerView = remember { mutableStateOf<Any?>(null) }
        // loadedUrl and loadedHeaders start as the stream given and are handed to
        // MediaSourceUpdater along with selectedQuality.
        val loadedUrl = remember(videoUrl) { mutableStateOf<String?>(videoUrl) }
        val loadedHeaders = remember(videoUrl) { mutableStateOf<Map<String, String>?>(headers) }
        val selectedQuality = remember(videoUrl) { mutableStateOf<QualityOption?>(null) }
        val selectedAudio = remember(videoUrl) { mutableStateOf<Any?>(null) }
        // Season, episode and episode title are captured once per URL. Later changes to these
        // arguments under the same URL don't reach the exit effect, which receives these holders.
        val season0 = remember(videoUrl) { mutableStateOf(season) }
        val episode0 = remember(videoUrl) { mutableStateOf(episode) }
        val episodeTitle0 = remember(videoUrl) { mutableStateOf(episodeTitle.orEmpty()) }
        // Only UrlQualityOption entries count; any other kind in alternativeQualities is dropped.
        val urlQualities = remember(alternativeQualities) { alternativeQualities.filterIsInstance<UrlQualityOption>() }
        // True exactly when the extractor supplied URL alternatives; it is recomputed only when
        // urlQualities changes.
        val useUrlQualities = remember(urlQualities) { mutableStateOf(urlQualities.isNotEmpty()) }
        val focusRequester = remember { FocusRequester() }

        // The stream with its headers; HLS by its URL, anything else progressive.
        LaunchedEffect(exoPlayer) {
            // This runs once per player. The source is set and prepared before the seek, and
            // playWhenReady comes last, so playback starts at the saved point: 600 000 ms starts
            // at ten minutes, while 0 or less starts at the beginning. videoUrl and headers are
            // read only here, so new headers under the same URL do not reload the stream.
            exoPlayer.setMediaSource(mediaSourceFor(videoUrl, headers))
            exoPlayer.prepare()
            if (startPositionMs > 0 && !resumeDone.value) {
                exoPlayer.seekTo(startPositionMs)
                resumeDone.value = true
            }
            exoPlayer.playWhenReady = true
            // Live channels are never passed to Analytics.saveProgress here. Everything else is
            // reported with 0 as the first argument right after playback is requested.
            if (mediaType != "tv_channel") {
                Analytics.saveProgress(0, title, posterPath, mediaType, backdropPath, episode, contentId, episodeTitle, season)
            }
        }
        DisposableEffect(exoPlayer) {
            // The effect's result is whatever PlayerListenerEffect returns when invoked in this
            // DisposableEffectScope, so its cleanup runs when the player changes or the screen
            // leaves.
            PlayerListenerEffect(exoPlayer, isBuffering, playStartTime, hasError, retryCount, errorMessage).invoke(this)
        }
        // Leaving: the analytics session closes, the position is saved, the player is released.
        DisposableEffect(exoPlayer) {
            // The live flag is derived from mediaType == "tv_channel". A null poster or backdrop
            // path is passed as an empty string, and season, episode and title go in as their
            // state holders.
            PlayerEffectFactory(
                contentId, mediaType == "tv_channel", exoPlayer, mediaType, context, positionMs, durationMs,
                title, posterPath.orEmpty(), backdropPath.orEmpty(), totalSeasons, season0, episode0, episodeTitle0,
            ).invoke(this)
        }
        // Position, duration and play state, read from the player twice a second.
        LaunchedEffect(exoPlayer) {
            // Loops until the effect is cancelled, which happens when the player changes or the
            // screen leaves composition, so it never outlives its player.
            while (true) {
                // During a drag the poll leaves positionMs alone, so the dragged preview isn't
                // snapped back to the playing position. A negative position shows as 0.
                if (!dragging.value) positionMs.longValue = exoPlayer.currentPosition.coerceAtLeast(0L)
                val duration = exoPlayer.duration
                // An unknown duration (C.TIME_UNSET, a negative value) keeps the last known
                // duration instead of zeroing it.
                if (duration > 0) durationMs.longValue = duration
                isPlaying.value = exoPlayer.isPlaying
                // ended drives the next-episode card further down.
                ended.value = exoPlayer.playbackState == Player.STATE_ENDED
                // With a 500 ms interval, the shown time and the play icon can lag the player by
                // up to half a second.
                delay(500L)
            }
        }
        // Skipped for live channels. It gets the same position and duration holders that the poll
        // above fills.
        LaunchedEffect(exoPlayer) { if (mediaType != "tv_channel") StatsReportingJob(contentId, positionMs, durationMs).run() }
        // Keyed on the buffering value, so each change cancels the running watchdog and starts a
        // fresh one.
        LaunchedEffect(isBuffering.value) { BufferingWatchdog(exoPlayer, isBuffering, retryCount, hasError, errorMessage).run() }
        // Each change of hasError likewise cancels and restarts the retry job, so a job started
        // for an error stops once the error clears.
        LaunchedEffect(hasError.value) { PlayerRetryJob(exoPlayer, hasError).run() }
        // A change in any of these four states restarts the auto-hide timer. Showing the controls,
        // ending a drag, closing settings or a buffering change each starts it over.
        LaunchedEffect(controlsVisible.value, dragging.value, settingsOpen.value, isBuffering.value) {
            AutoHideJob(controlsVisible, autoHide, dragging, settingsOpen, isBuffering).run()
        }
        // requestFocus throws if the requester is not yet attached to a focusable node;
        // runCatching swallows that instead of failing the effect.
        LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
        // Back peels off one layer per press. With settings open and controls shown, the first
        // press closes settings, the second hides the controls, and only the third calls onBack.
        BackHandler {
            when {
                settingsOpen.value -> settingsOpen.value = false
                controlsVisible.value -> controlsVisible.value = false
                else -> onBack()
            }
        }

        // Shared by keys and the seek bar. positionMs is set at once so the bar and time don't
        // wait up to 500 ms for the next poll, and the controls are shown so the new position is
        // visible.
        val seekTo: (Long) -> Unit = { target ->
            exoPlayer.seekTo(target)
            positionMs.longValue = target
            controlsVisible.value = true
        }
        Box(
            (modifier ?: Modifier)
                .fillMaxSize()
                .background(Color.Black)
                .focusRequester(focusRequester)
                .focusable()
                .onKeyEvent { event ->
                    val seek = SeekKeyHandler(positionMs.longValue, seekTo, {}, {}, durationMs.longValue, controlsVisible)
                    // Order matters here. With settings open nothing is consumed, so keys reach
                    // the panel's own controls. Seek keys are checked before the generic cases, so
                    // they are never taken as a plain wake-up press.
                    when {
                        settingsOpen.value -> false
                        seek(event) -> true
                        event.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN &&
                            (event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_DPAD_CENTER ||
                                event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_ENTER) -> {
                            // Center or Enter only shows the controls when they are hidden and
                            // toggles playWhenReady when they are visible; the key is always
                            // consumed.
                            if (controlsVisible.value) exoPlayer.playWhenReady = !exoPlayer.playWhenReady
                            controlsVisible.value = true
                            true
                        }
                        event.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN -> {
                            // Any other key press shows the controls and is consumed only if they
                            // were hidden. The first press just reveals them, and later presses
                            // pass on to focus navigation; key-ups are never consumed.
                            val wasHidden = !controlsVisible.value
                            controlsVisible.value = true
                            wasHidden
                        }
                        else -> false
                    }
                }
                .clickable { controlsVisible.value = !controlsVisible.value },
        ) {
            // PlayerViewSetup is built once per player and called as the AndroidView factory with
            // the resizeMode and playerView holders. update then reapplies the chosen
            // ResizeModeOption's resizeMode on every recomposition, which is how a pick in
            // settings reaches the view.
            val setup = remember(exoPlayer) { PlayerViewSetup(exoPlayer, resizeMode, playerView, 0) }
            AndroidView(
                factory = { ctx -> setup(ctx) as PlayerView },
                update = { view -> view.resizeMode = (resizeMode.value as ResizeModeOption).resizeMode },
                modifier = Modifier.fillMaxSize(),
            )
            // The spinner is hidden while an error is shown, so the two never overlap.
            if (isBuffering.value && !hasError.value) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = AccentColor)
            }
            if (hasError.value) {
                ErrorPanel(errorMessage.value, Modifier.align(Alignment.Center)) {
                    // Clearing hasError first also restarts the retry job keyed on it. The player
                    // is then prepared again and set to play.
                    hasError.value = false
                    exoPlayer.prepare()
                    exoPlayer.playWhenReady = true
                }
            }
            AnimatedVisibility(controlsVisible.value, modifier = Modifier.fillMaxSize()) {
                // The subtitle needs both season and episode above 0. Season 2, episode 5 with
                // title "Pilot" gives "T2:E5 - Pilot", without a title it gives "T2:E5", and zeros
                // give none. A preview sets dragging until onSeekTo clears it and seeks. Next and
                // previous are passed only when their flags are true, so otherwise Controls omits
                // those buttons.
                Controls(
                    title = title,
                    subtitle = if (season > 0 && episode > 0) "T$season:E$episode" + (episodeTitle?.let { " - $it" } ?: "") else null,
                    isPlaying = isPlaying.value,
                    positionMs = positionMs.longValue,
                    durationMs = durationMs.longValue,
                    onBack = onBack,
                    onPlayPause = { exoPlayer.playWhenReady = !exoPlayer.playWhenReady },
                    onSeekPreview = { target -> dragging.value = true; positionMs.longValue = target },
                    onSeekTo = { target -> dragging.value = false; seekTo(target) },
                    onSettings = { settingsOpen.value = !settingsOpen.value },
                    onNext = if (hasNextEpisode) onNextEpisode else null,
                    onPrevious = if (hasPreviousEpisode) onPreviousEpisode else null,
                )
            }
            if (settingsOpen.value) {
                // Tracks are read from the player each time this block recomposes and are not kept
                // in state.
                val qualities = videoQualities(exoPlayer, urlQualities)
                val audios = audioOptions(exoPlayer)
                // A fresh MediaSourceUpdater is built on each recomposition and handed the state
                // holders it works with, settingsOpen among them.
                val onQuality = MediaSourceUpdater(
                    urlQualities, exoPlayer, videoUrl, headers, trackSelector, useUrlQualities,
                    loadedUrl, loadedHeaders, selectedQuality, settingsOpen,
                )
                Row(
                    Modifier.align(Alignment.CenterEnd).padding(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Column { Text("Calidad", color = Color.White); TrackSectionContent(selectedQuality.value, onQuality, qualities).invoke(this) }
                    // The audio column appears only when the current tracks include at least one
                    // audio track.
                    if (audios.isNotEmpty()) {
                        Column {
                            Text("Audio", color = Color.White)
                            TrackSectionContent(audios, selectedAudio.value as AudioOption?, PlayerActions(exoPlayer, trackSelector, selectedAudio, settingsOpen)).invoke(this)
                        }
                    }
                    Column {
                        Text("Imagen", color = Color.White)
                        androidx.compose.material3.Card(Modifier.width(150.dp)) {
                            // Picking a picture size stores it, and the AndroidView update applies
                            // it to the view; the panel then closes.
                            OptionCardContent(resizeMode.value as ResizeModeOption) { option -> resizeMode.value = option; settingsOpen.value = false }.invoke(this)
                        }
                    }
                }
            }
            // The end of an episode offers the next one.
            if (ended.value && hasNextEpisode && onNextEpisode != null && !isLoadingNext) {
                // The card needs playback to have ended, a next episode with a callback, and no
                // next-episode load in progress. It gives way to the loading view as soon as
                // isLoadingNext turns true.
                Column(
                    Modifier.align(Alignment.BottomEnd).padding(32.dp).background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(12.dp)).padding(16.dp),
                ) {
                    Text("Siguiente episodio", color = Color.White, fontWeight = FontWeight.Bold)
                    nextEpisodeTitle?.let { Text(it, color = Color.White.copy(alpha = 0.7f)) }
                    Spacer(Modifier.height(8.dp))
                    Button(onClick = onNextEpisode, colors = ButtonDefaults.buttonColors(containerColor = AccentColor)) { Text("Ver ahora") }
                }
            }
            // Drawn last in the box, so the loading view sits above the video, controls and
            // settings.
            if (isLoadingNext) NextEpisodeLoading(nextEpisodeTitle, loadingSeason, loadingEpisode)
        }
    }

    /** [playerScreen] from plain code (the live-TV route), with the caller's composer and flags. */
    @JvmStatic
    @JvmName("playerScreenFromCode")
    fun playerScreen(
        videoUrl: String, headers: Map<String, String>, alternativeQualities: List<*>, onBack: () -> Unit,
        modifier: Modifier?, contentId: Int, mediaType: String, title: String, posterPath: String?,
        backdropPath: String?, season: Int, episode: Int, episodeTitle: String?, totalSeasons: Int, startPositionMs: Long,
        hasNextEpisode: Boolean, onNextEpisode: (() -> Unit)?, hasPreviousEpisode: Boolean, onPreviousEpisode: (() -> Unit)?,
        isLoadingNext: Boolean, nextEpisodeTitle: String?, loadingSeason: Int, loadingEpisode: Int,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = callComposable(composer, changed) {
        // Forwards every argument unchanged to the composable overload inside callComposable.
        playerScreen(
            videoUrl, headers, alternativeQualities, onBack, modifier, contentId, mediaType, title, posterPath,
            backdropPath, season, episode, episodeTitle, totalSeasons, startPositionMs, hasNextEpisode, onNextEpisode,
            hasPreviousEpisode, onPreviousEpisode, isLoadingNext, nextEpisodeTitle, loadingSeason, loadingEpisode,
        )
    }

    /** A stream request with [headers] (their User-Agent wins over the default). */
    fun mediaSourceFor(url: String, headers: Map<String, String>): MediaSource {
        // Every request made through this factory carries the caller's headers. Connect and read
        // timeouts are 15 s each, and redirects between http and https are followed.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(headers["User-Agent"] ?: DEFAULT_USER_AGENT)
            .setDefaultRequestProperties(headers)
            .setConnectTimeoutMs(15000)
            .setReadTimeoutMs(15000)
            .setAllowCrossProtocolRedirects(true)
        // HLS is chosen from the URL text alone: ".../a.m3u8?x=1" and ".../master.txt" load as
        // HLS, while ".../video.txt" or ".../movie.mp4" load progressively. The checks are
        // case-sensitive and match anywhere in the URL, query included.
        val isHls = url.contains(".m3u8") || (url.contains(".txt") && (url.contains("master") || url.contains("index")))
        return if (isHls) {
            // The MIME type marks the item as HLS whatever its extension.
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(url).setMimeType("application/x-mpegURL").build())
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url))
        }
    }

    /** The video tracks by height (from the stream, or the extractor's other URLs). */
    private fun videoQualities(player: ExoPlayer, urlQualities: List<UrlQualityOption>): List<QualityOption> {
        // Extractor URLs, when present, replace the stream's own tracks. Each becomes an option
        // with only label and height set, and zeros for width, bitrate and track indices.
        if (urlQualities.isNotEmpty()) return urlQualities.map { QualityOption(it.label, 0, it.height, 0, 0, 0) }
        val options = mutableListOf<QualityOption>()
        // Each video group is scanned in order, keeping the first track of each height. Two 720p
        // tracks at different bitrates give one 720p option pointing at the first. Tracks without
        // a known height (0 or less) are skipped.
        player.currentTracks.groups.forEachIndexed { groupIndex, group ->
            if (group.type != C.TRACK_TYPE_VIDEO) return@forEachIndexed
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                if (format.height > 0 && options.none { it.height == format.height }) {
                    options.add(QualityOption("${format.height}p", format.width, format.height, format.bitrate, i, groupIndex))
                }
            }
        }
        // Highest first: heights 480, 1080 and 720 list as 1080p, 720p, 480p. Before the tracks
        // are known, the list is empty.
        return options.sortedByDescending { it.height }
    }

    /** The audio tracks, labelled by language. */
    private fun audioOptions(player: ExoPlayer): List<AudioOption> {
        val options = mutableListOf<AudioOption>()
        player.currentTracks.groups.forEachIndexed { groupIndex, group ->
            if (group.type != C.TRACK_TYPE_AUDIO) return@forEachIndexed
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                // The label falls back from the track's own label, to the language's name in the
                // device locale, to "Pista N". N is one more than the options already listed, so
                // the third track gets "Pista 3" if it has neither label nor language.
                val label = format.label ?: format.language?.let { java.util.Locale(it).displayLanguage } ?: "Pista ${options.size + 1}"
                options.add(AudioOption(label, groupIndex, i))
            }
        }
        // Unlike qualities, audio tracks are neither merged nor sorted; every track of every audio
        // group is listed in stream order.
        return options
    }

    @Composable
    private fun Controls(
        title: String, subtitle: String?, isPlaying: Boolean, positionMs: Long, durationMs: Long,
        onBack: () -> Unit, onPlayPause: () -> Unit, onSeekPreview: (Long) -> Unit, onSeekTo: (Long) -> Unit,
        onSettings: () -> Unit, onNext: (() -> Unit)?, onPrevious: (() -> Unit)?,
    ) {
        // Two bars over the video. The top row holds back, title and settings on a dark-to-clear
        // gradient; the bottom block holds the seek bar and playback buttons on the reverse
        // gradient.
        Box(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent))).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver", tint = Color.White) }
                Column(Modifier.weight(1f)) {
                    Text(title, color = Color.White, fontWeight = FontWeight.Bold)
                    subtitle?.let { Text(it, color = Color.White.copy(alpha = 0.7f)) }
                }
                IconButton(onClick = onSettings) { Icon(Icons.Filled.Settings, contentDescription = "Ajustes", tint = Color.White) }
            }
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)))).padding(16.dp),
            ) {
                // Remembered once and overwritten from positionMs on each recomposition. The same
                // holder goes to both pointer handlers, and the fill below reads it.
                val progress = remember { mutableFloatStateOf(0f) }
                progress.floatValue = if (durationMs > 0) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
                // The seek bar: a press shows its point and a tap seeks there (SeekPointerHandler);
                // a drag moves the position and seeks where it ends (SeekGestureHandler).
                Box(
                    Modifier.fillMaxWidth().height(24.dp)
                        .pointerInput(durationMs) { with(SeekPointerHandler(durationMs, onSeekPreview, progress, onSeekTo)) { invoke() } }
                        .pointerInput(durationMs) {
                            // Both handlers are keyed on durationMs, so they restart with the new
                            // length once it is known; until then they run with the duration 0.
                            with(SeekGestureHandler(durationMs, onSeekPreview, progress, onSeekTo, onSeekPreview)) { invoke() }
                        },
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Box(Modifier.fillMaxWidth().height(4.dp).background(Color.White.copy(alpha = 0.3f), RoundedCornerShape(2.dp)))
                    // The fill width is the progress fraction, so 0.25 fills a quarter of the
                    // track drawn above.
                    Box(Modifier.fillMaxWidth(progress.floatValue).height(4.dp).background(AccentColor, RoundedCornerShape(2.dp)))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(formatTime(positionMs), color = Color.White)
                    Spacer(Modifier.weight(1f))
                    // Previous and next buttons appear only when a callback is given; the two
                    // weighted spacers split the free space around the button group.
                    if (onPrevious != null) {
                        IconButton(onClick = onPrevious) { Icon(Icons.Filled.SkipPrevious, contentDescription = "Episodio anterior", tint = Color.White) }
                    }
                    // The icon follows isPlaying from the 500 ms poll, not playWhenReady, so after
                    // a press it changes on the next poll.
                    IconButton(onClick = onPlayPause, modifier = Modifier.size(56.dp)) {
                        Icon(
                            if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = if (isPlaying) "Pausar" else "Reproducir", tint = Color.White, modifier = Modifier.size(40.dp),
                        )
                    }
                    if (onNext != null) {
                        IconButton(onClick = onNext) { Icon(Icons.Filled.SkipNext, contentDescription = "Siguiente episodio", tint = Color.White) }
                    }
                    Spacer(Modifier.weight(1f))
                    Text(formatTime(durationMs), color = Color.White)
                }
            }
        }
    }

    @Composable
    private fun ErrorPanel(message: String, modifier: Modifier, onRetry: () -> Unit) {
        // The caller's modifier comes first, so the dark rounded background and padding wrap only
        // the message and button at the given position.
        Column(
            modifier.background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(12.dp)).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(message, color = Color.White)
            Spacer(Modifier.height(12.dp))
            Button(onClick = onRetry, colors = ButtonDefaults.buttonColors(containerColor = AccentColor)) { Text("Reintentar") }
        }
    }

    /** A tab-like chip of the settings cards. */
    @JvmStatic
    @Composable
    fun SelectableChip(label: String, enabled: Boolean, onClick: () -> Unit) {
        // An enabled chip is tinted and clickable. A disabled one is dimmed, transparent and
        // ignores clicks, which is how the current picture-size choice is shown.
        Text(
            label, color = if (enabled) Color.White else Color.White.copy(alpha = 0.4f),
            modifier = Modifier.background(if (enabled) AccentColor.copy(alpha = 0.3f) else Color.Transparent, RoundedCornerShape(16.dp))
                .clickable(enabled = enabled, onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }

    /**
     * The package-qualified name is needed because an unqualified call here would resolve to this
     * member itself and recurse.
     */
    @JvmStatic
    @Composable
    fun NextEpisodeLoading(title: String?, season: Int, episode: Int) = app.player2.NextEpisodeLoading(title, season, episode)

    /** A full-width spacer of [height] dp. */
    @JvmStatic
    @Composable
    fun fillWidth(height: Float) = Spacer(Modifier.fillMaxWidth().height(height.dp))
}
