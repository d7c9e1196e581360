/*
 * Renders the detail page for a movie or a series from DetailViewModel's uiState. WatchScreen
 * resolves or creates the view model keyed by the title id, starts DetailsLoader once per id and
 * type, and refreshes content when the screen resumes after a pause. It then picks the movie or
 * series body. Both bodies go through DetailList, which places the shared header, list chips,
 * error and cast around the body's own items. Playback always leaves through playerIntent, which
 * puts the title, media type, images and, for a series, the episode's season, number and title
 * into PlayerActivity's extras; a movie sends season and episode 0.
 */
package app.detail

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.members.callComposable
import app.player2.MediaPlayerHolder
import app.shimmer.EpisodeComponents
import coil.compose.AsyncImage
import com.velnovex.zalvolia.PlayerActivity
import com.velnovex.zalvolia.data.model.DbEpisode

/**
 * A title's detail page: backdrop, poster, title, year, genres, rating and overview, the play
 * action, the "Mi Lista" and "Favoritos" toggles, the cast and, for a series, its seasons and the
 * chosen season's episodes with the watched ones marked. Playing opens PlayerActivity with the
 * extras it reads. The lower-case and plain entries take the caller's composer.
 */
object SeriesDetailKt {

    /**
     * This is the page background, and the header gradient fades into the same colour so the
     * backdrop blends into the list.
     */
    private val background = Color(0xFF0E0E12)

    /** The detail routes' entry: the route's title metadata, the back action and an optional view model. */
    @JvmStatic
    fun DetailRoute(
        tmdbId: Int, title: String, overview: String, posterPath: String?, backdropPath: String?,
        rating: Double, releaseDate: String, type: String, onBack: Function0<*>, viewModel: DetailViewModel?,
        composer: Composer, changed: Int,
    ) = callComposable(composer, changed) {
        // Wraps the caller's untyped back function into a () -> Unit; whatever onBack returns is
        // discarded.
        WatchScreen(tmdbId, title, overview, posterPath, backdropPath, rating, releaseDate, type, { onBack.invoke() }, viewModel)
    }

    /**
     * Opens the page of [tmdbId]: the metadata passed in shows at once, the rest is loaded from
     * the server ([type] is "Movie" or "TV Series").
     */
    @JvmStatic
    @Composable
    fun WatchScreen(
        tmdbId: Int, title: String, overview: String, posterPath: String?, backdropPath: String?,
        rating: Double, releaseDate: String, type: String, onBack: () -> Unit, viewModel: DetailViewModel?,
    ) {
        val context = LocalContext.current
        // DetailViewModel is built from the Application rather than the activity context.
        val application = context.applicationContext as Application
        // A view model passed in wins. Otherwise the per-tmdbId key gives each title its own
        // instance in the current ViewModelStore, so opening another title does not reuse this
        // title's state.
        val vm = viewModel ?: viewModel(key = "detail_$tmdbId") { DetailViewModel(application) }
        // A MediaPlayerHolder slot shared by DetailsLoader and OrientationDisposable; it starts
        // null and survives recomposition.
        val playerHolder = remember { mutableStateOf<MediaPlayerHolder?>(null) }
        // Keyed on tmdbId and type: a change to either cancels the running load and starts a new
        // one, while plain recomposition never restarts it.
        LaunchedEffect(tmdbId, type) {
            // The route's metadata goes along, so the loader can show it before the server
            // answers.
            DetailsLoader(context, vm, tmdbId, title, overview, posterPath, backdropPath, rating, releaseDate, type, playerHolder, null)
                .invokeSuspend(Unit)
        }
        val activity = context.findActivity()
        // Keyed on Unit, so this is set up once when the screen enters and disposed when it
        // leaves, never on recomposition.
        DisposableEffect(Unit) { OrientationDisposable(activity, playerHolder, 0) }
        // Back from the player: the progress saved there shows as watched marks and list state.
        val lifecycleOwner = LocalLifecycleOwner.current
        // The observer is registered again if the lifecycle owner or view model changes, and
        // onDispose removes the old one.
        DisposableEffect(lifecycleOwner, vm) {
            // The paused flag stops the first ON_RESUME from refreshing. An observer added to an
            // already resumed lifecycle is sent ON_RESUME at once, which would otherwise refresh
            // right after the initial load.
            var paused = false
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) paused = true
                if (event == Lifecycle.Event.ON_RESUME && paused) {
                    paused = false
                    vm.refreshContent()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // Every uiState emission recomposes the page, and the bodies below read only this
        // snapshot.
        val state by vm.uiState.collectAsState()
        // Remembered per view model, so the bodies receive the same lambda across recompositions.
        val onEpisodeSelected: (DbEpisode) -> Unit = remember(vm) { { episode -> vm.selectEpisode(episode) } }
        Box(Modifier.fillMaxSize().background(background)) {
            // The choice reads state.type, not the type parameter. Both spellings count as a
            // movie, and any other value shows the series body.
            if (state.type == "Movie" || state.type == "movie") {
                MovieDetailBody(state, vm, onBack, onEpisodeSelected)
            } else {
                SeriesDetailBody(state, vm, onBack, onEpisodeSelected)
            }
        }
    }

    /** A movie's page. */
    @JvmStatic
    @Composable
    fun MovieDetailBody(state: DetailUiState, viewModel: DetailViewModel, onBack: () -> Unit, onEpisodeSelected: (DbEpisode) -> Unit) {
        val context = LocalContext.current
        DetailList(state, viewModel, onBack) {
            item {
                // Enabled only once loading has ended and tmdbId is positive. The intent carries
                // no episode, so season and episode go out as 0.
                EpisodeComponents.playButton(
                    onClick = { context.startActivity(playerIntent(context, state, null)) },
                    modifier = Modifier.padding(horizontal = 24.dp),
                    enabled = !state.isLoading && state.tmdbId > 0,
                    label = "Reproducir",
                )
            }
        }
    }

    /**
     * A series' page: the play action continues with the next episode to watch (the first one when
     * nothing was watched); picking an episode loads its servers and plays it, or says it is not
     * out yet.
     */
    @JvmStatic
    @Composable
    fun SeriesDetailBody(state: DetailUiState, viewModel: DetailViewModel, onBack: () -> Unit, onEpisodeSelected: (DbEpisode) -> Unit) {
        val context = LocalContext.current
        // An episode whose servers arrived is played; one without servers is deselected by the load.
        LaunchedEffect(state.selectedEpisode?.id, state.episodeServers) {
            val episode = state.selectedEpisode
            // Selecting an episode alone does nothing here: the player starts only once that
            // episode's servers are present. The effect reruns whenever the selected id or the
            // server list changes.
            if (episode != null && state.episodeServers.isNotEmpty()) {
                context.startActivity(playerIntent(context, state, episode))
                // The selection is cleared through the view model and also by writing _uiState
                // directly. When the effect reruns with the new keys, the null episode stops it
                // from launching the player a second time.
                viewModel.clearSelection()
                viewModel._uiState.value = viewModel._uiState.value.copy(selectedEpisode = null, episodeServers = emptyList())
            }
        }
        // Falls back to the lowest-numbered episode of the loaded season when the view model has
        // no next episode. It is null only when the season has no episodes at all.
        val next = state.nextEpisodeToWatch ?: state.episodes.minByOrNull { it.episodeNumber }
        DetailList(state, viewModel, onBack) {
            item {
                // Disabled while an episode's servers are loading, so a second tap cannot select
                // again. The label reads T2:E5 for season 2, episode 5.
                EpisodeComponents.playButton(
                    onClick = { if (next != null) onEpisodeSelected(next) },
                    modifier = Modifier.padding(horizontal = 24.dp),
                    enabled = next != null && !state.isLoadingEpisode,
                    label = if (next != null) "Reproducir T${next.seasonNumber}:E${next.episodeNumber}" else "Reproducir",
                )
            }
            item {
                Spacer(Modifier.height(20.dp))
                Text("Temporadas", color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 24.dp))
                Spacer(Modifier.height(8.dp))
                // A null selectedSeason is passed as 0, and the callback forwards the picked
                // season number to the view model.
                EpisodeComponents.seasonSelector(
                    state.seasonSummaries, state.selectedSeason ?: 0, { season -> viewModel.selectSeason(season) },
                    Modifier.padding(horizontal = 24.dp),
                )
                Spacer(Modifier.height(12.dp))
            }
            // Sorted by episode number, so the list order does not depend on the order the server
            // returned.
            val episodes = state.episodes.sortedBy { it.episodeNumber }
            when {
                // The spinner also covers the page-wide load while no episodes have arrived, so
                // the empty message does not flash before the first season lands.
                state.isLoadingEpisodes || (state.isLoading && episodes.isEmpty()) -> item { EpisodesLoadingContent() }
                episodes.isEmpty() -> item {
                    val pulse = remember { mutableStateOf(0.5f) }
                    Column(Modifier.fillMaxWidth().padding(24.dp)) { EmptyEpisodesContent(pulse) }
                }
                else -> items(episodes.size) { index ->
                    Box(Modifier.padding(horizontal = 20.dp)) { EpisodeListItemContent(episodes, state, viewModel, index) }
                }
            }
        }
    }

    /** The part both pages share: header, list toggles, messages and cast, then [content]. */
    @Composable
    private fun DetailList(state: DetailUiState, viewModel: DetailViewModel, onBack: () -> Unit, content: LazyListScope.() -> Unit) {
        // Items come in a fixed order: header, chips, optional error, the body's content, then the
        // cast, so the cast always closes the page.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 32.dp)) {
            item { Header(state, onBack) }
            item {
                Row(
                    Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // 250L is the chip's colour fade in milliseconds. Each chip only calls its
                    // toggle and then shows whatever state the view model emits next.
                    ActionChip(state.isInWatchlist, Icons.Filled.Check, Icons.Filled.Add, 250L, "Mi Lista") { viewModel.toggleWatchlist() }
                    ActionChip(state.isInFavorites, Icons.Filled.Favorite, Icons.Filled.FavoriteBorder, 250L, "Favoritos") { viewModel.toggleFavorites() }
                }
            }
            // The error row exists only while state.error is non-null.
            state.error?.let { message ->
                item {
                    Text(message, color = EpisodeComponents.highlightColor, modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp))
                }
            }
            content()
            // The whole cast block, heading included, is omitted when the cast list is empty.
            if (state.cast.isNotEmpty()) {
                item {
                    Spacer(Modifier.height(24.dp))
                    Text("Reparto", color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 24.dp))
                    Spacer(Modifier.height(8.dp))
                    LazyRow(
                        contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // profilePath here is already a full image URL built by loadCast, and it
                        // goes straight to the card.
                        items(state.cast) { member ->
                            EpisodeComponents.characterCard(member.name, member.character, member.profilePath, Modifier)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a 320dp backdrop with a gradient into the page colour and a back button. Poster,
     * title, facts and rating are pinned bottom-left, followed by an optional spinner and the
     * overview.
     */
    @Composable
    private fun Header(state: DetailUiState, onBack: () -> Unit) {
        Box(Modifier.fillMaxWidth().height(320.dp)) {
            // Without a backdrop URL, only the gradient shows over the page background.
            if (state.backdropUrl != null) {
                AsyncImage(model = state.backdropUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            }
            // Drawn after the image so it sits on top, fading the lower backdrop into the colour
            // behind the title.
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, background))))
            IconButton(onClick = onBack, modifier = Modifier.padding(12.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.4f))) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver", tint = Color.White)
            }
            Row(Modifier.align(Alignment.BottomStart).padding(horizontal = 24.dp), verticalAlignment = Alignment.Bottom) {
                if (state.posterUrl != null) {
                    AsyncImage(
                        model = state.posterUrl, contentDescription = state.title, contentScale = ContentScale.Crop,
                        modifier = Modifier.width(110.dp).height(165.dp).clip(RoundedCornerShape(12.dp)),
                    )
                    Spacer(Modifier.width(16.dp))
                }
                Column {
                    Text(state.title, color = Color.White, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    // Genres is a comma-separated string, so "Drama, ,Crimen" becomes "Drama,
                    // Crimen". Empty parts are dropped at both levels, so a date of 2019 with no
                    // genres shows just "2019".
                    val facts = listOf(state.releaseDate, state.genres.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", "))
                        .filter { it.isNotEmpty() }.joinToString(" · ")
                    if (facts.isNotEmpty()) Text(facts, color = EpisodeComponents.textSecondaryColor, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(6.dp))
                    // A rating of 0 or below hides the badge entirely.
                    if (state.rating > 0) EpisodeComponents.ratingBadge(state.rating, Modifier)
                }
            }
        }
        // The spinner shows only while loading with no title yet. When the route passed a title,
        // the header shows at once and no spinner appears.
        if (state.isLoading && state.title.isEmpty()) {
            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = EpisodeComponents.accentColor)
            }
        }
        if (state.overview.isNotEmpty()) {
            Text(
                state.overview, color = EpisodeComponents.textSecondaryColor, style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            )
        }
    }

    /** A list toggle: [activeIcon] and the accent while on, [normalIcon] while off; the change fades in [animationMillis]. */
    @JvmStatic
    @Composable
    fun ActionChip(active: Boolean, activeIcon: ImageVector, normalIcon: ImageVector, animationMillis: Long, label: String, onClick: () -> Unit) {
        // tween takes Int milliseconds, so the Long is narrowed. The tint animates, while the icon
        // swaps at once.
        val tint by animateColorAsState(
            if (active) EpisodeComponents.accentColor else Color.White,
            tween(animationMillis.toInt()), label = "chip",
        )
        // Clipping before the background and clickable keeps both the fill and the press feedback
        // inside the 20dp rounded shape.
        Row(
            Modifier.clip(RoundedCornerShape(20.dp)).background(Color.White.copy(alpha = 0.1f)).clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(if (active) activeIcon else normalIcon, contentDescription = null, tint = tint, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(label, color = Color.White)
        }
    }

    /**
     * A centred accent spinner, used both for the episode list and for server loading.
     */
    @Composable
    private fun EpisodesLoadingContent() {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = EpisodeComponents.accentColor)
        }
    }

    /**
     * Full-width secondary-colour text with 24dp padding, used for the two availability notices.
     */
    @Composable
    private fun MessageBanner(text: String) {
        Text(text, color = EpisodeComponents.textSecondaryColor, modifier = Modifier.fillMaxWidth().padding(24.dp))
    }

    // The page's fixed parts as callers reach them from plain code: flags, then composer.
    @JvmStatic fun ComingSoonBanner(changed: Int, composer: Composer) =
        callComposable(composer, changed) { MessageBanner("Este episodio estará disponible próximamente") }
    /**
     * ServersLoading and EpisodesLoading draw exactly the same spinner.
     */
    @JvmStatic fun ServersLoading(changed: Int, composer: Composer) = callComposable(composer, changed) { EpisodesLoadingContent() }
    @JvmStatic fun EpisodesLoading(changed: Int, composer: Composer) = callComposable(composer, changed) { EpisodesLoadingContent() }
    /**
     * A season-level notice, unlike ComingSoonBanner, which is about a single episode.
     */
    @JvmStatic fun ComingSoonEpisode(changed: Int, composer: Composer) =
        callComposable(composer, changed) { MessageBanner("Los episodios de esta temporada aún no están disponibles.") }

    // The page's flags, read and written the way the player overlays' handlers do.
    @JvmStatic fun getBooleanValue(state: MutableState<Boolean>): Boolean = state.value
    /**
     * These setters all have the same body, a plain state write; the names only tell which flag a
     * caller means.
     */
    @JvmStatic fun setDialogOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setMenuOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setSheetOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setLoadingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setErrorFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
}

/**
 * PlayerActivity for the page's title: the movie, or [episode] of the series (with its season and
 * title, and the number of seasons for the progress record).
 */
internal fun playerIntent(context: Context, state: DetailUiState, episode: DbEpisode?): Intent =
    Intent(context, PlayerActivity::class.java)
        .putExtra("content_id", state.tmdbId)
        .putExtra("media_type", state.listType)
        .putExtra("title", state.title)
        .putExtra("poster_path", state.posterPath)
        .putExtra("backdrop_path", state.backdropPath)
        .putExtra("season", episode?.seasonNumber ?: 0)
        .putExtra("episode", episode?.episodeNumber ?: 0)
        .putExtra("episode_title", episode?.title)
        .putExtra("total_seasons", state.seasonSummaries.size.coerceAtLeast(1))
