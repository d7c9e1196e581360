/*
 * Renders the Inicio tab and the building blocks its lazy lists use. HomeRows mirrors the view
 * model's state flow into a MutableState and chooses between a loading placeholder, an error panel
 * and the row list, which it hands to AppContentLambda. Each row is a ContentRow whose cards come
 * from ContentItemRenderer by kind. HomeSectionsKt exposes the same composables to code that holds
 * only a Composer, routing each call through composeWith. FocusFrame gives every card, link and
 * button the same focus feedback: a scale-up and a gradient border.
 */
@file:JvmName("HomeSectionsUi")

package app.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.GenreFilter
import app.compose.callbacks.SwitchCallback
import app.player.AppContentLambda
import app.player.ComposableRouteContent
import app.player.ContentItemRenderer
import coil.compose.AsyncImage
import com.velnovex.zalvolia.data.model.ContinueWatchingItem
import com.velnovex.zalvolia.data.model.DbMovie
import kotlinx.coroutines.launch

// Colours of the main screen, shared with the rail in app/home2/HomeScreen.kt.
internal val HomeBackground = Color(0xFF0A0A0F)
internal val HomeSurface = Color(0xFF1A1A24)
/**
 * The accent and the secondary accent form the gradient of focus borders and play buttons. The
 * accent alone tints row icons, links, the retry button and progress bars.
 */
internal val HomeAccent = Color(0xFF9B6DFF)
internal val HomeAccentSecondary = Color(0xFFE040FB)
internal val HomeTextSecondary = Color(0xFF8A8A9A)

/**
 * Runs [content] in the caller's composition. For code that holds the composer itself (the
 * item lambdas and Java dispatchers): a composable lambda is a (Composer, Int) function
 * once compiled, and changed = 1 makes it compose its body instead of skipping.
 */
fun composeWith(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** A compiled composable function object (item content, row content) under its composable type. */
@Suppress("UNCHECKED_CAST")
fun <T> composableOf(block: Any): T = block as T

/** TMDB image URL of a poster or backdrop path; full URLs pass through, blank paths give null. */
internal fun tmdbImageUrl(path: String?, size: String = "w185"): String? =
    if (path.isNullOrBlank()) null else if (path.startsWith("http")) path else "https://image.tmdb.org/t/p/$size$path"

/**
 * The home rows and cards, called from plain code with the caller's composer (the item
 * lambdas in Kotlin, the restart dispatchers in Java). Each hands on to its composable below.
 */
object HomeSectionsKt {
    /** The genres of the "Explorar géneros" chips, in display order. */
    @JvmField
    val GENRES: List<Genre> = GenreFilter.genres

    /**
     * The changed argument of every entry point is ignored, so a caller's stability flags never
     * reach the wrapped composable.
     */
    @JvmStatic
    fun HomeContent(viewModel: HomeViewModel, onOpenDetail: Function2<*, *, *>, onOpenCatalog: Function3<*, *, *, *>, composer: Composer, changed: Int) =
        composeWith(composer) { HomeRows(viewModel, onOpenDetail, onOpenCatalog) }

    @JvmStatic
    fun FeaturedMovieBanner(movie: DbMovie, onClick: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { FeaturedBanner(movie) { onClick() } }

    @JvmStatic
    fun ContinueWatchingSection(items: List<ContinueWatchingItem>, onItemClick: (Any) -> Unit, composer: Composer, changed: Int) =
        composeWith(composer) { ContentRow("Continuar viendo", Icons.Rounded.PlayArrow, items, 2, onItemClick, null) }

    @JvmStatic
    fun ExploreGenresHeader(onOpenCatalog: Function3<*, *, *, *>, composer: Composer, changed: Int) =
        composeWith(composer) { GenreChips(onOpenCatalog) }

    /**
     * The Function0<*> is wrapped in a lambda to fit the () -> Unit that ContentRow expects, and
     * its result is dropped.
     */
    @JvmStatic
    fun MovieRow(title: String, icon: ImageVector, movies: List<*>, onItemClick: (Any) -> Unit, onSeeAll: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { ContentRow(title, icon, movies, 4, onItemClick) { onSeeAll() } }

    /**
     * Same shape as MovieRow; only the renderer kind differs, 6 instead of 4.
     */
    @JvmStatic
    fun SeriesRow(title: String, icon: ImageVector, series: List<*>, onItemClick: (Any) -> Unit, onSeeAll: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { ContentRow(title, icon, series, 6, onItemClick) { onSeeAll() } }

    @JvmStatic
    fun MyListSection(icon: ImageVector, items: List<*>, onItemClick: (Any) -> Unit, onSeeAll: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { ContentRow("Mi Lista", icon, items, 7, onItemClick) { onSeeAll() } }

    @JvmStatic
    fun FavoritesSection(icon: ImageVector, items: List<*>, onItemClick: (Any) -> Unit, onSeeAll: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { ContentRow("Favoritos", icon, items, 3, onItemClick) { onSeeAll() } }

    @JvmStatic
    fun RecentlyAddedSection(icon: ImageVector, items: List<*>, onItemClick: (Any) -> Unit, onSeeAll: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { ContentRow("Recién Agregados", icon, items, 5, onItemClick) { onSeeAll() } }

    @JvmStatic
    fun ContinueWatchingCard(item: ContinueWatchingItem, onClick: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { ContinueCard(item) { onClick() } }

    @JvmStatic
    fun TileCard(posterUrl: String?, title: String, onClick: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { PosterTile(posterUrl, title) { onClick() } }

    @JvmStatic
    fun GenreCard(name: String, icon: String, gradientColors: List<Color>, onClick: Function0<*>, composer: Composer, changed: Int) =
        composeWith(composer) { GenreChip(name, icon, gradientColors) { onClick() } }

    /**
     * A null onSeeAll stays null, which makes RowHeader hide the link; any other value is adapted
     * to () -> Unit.
     */
    @JvmStatic
    fun SectionHeader(title: String, icon: ImageVector, onSeeAll: Function0<*>?, composer: Composer, changed: Int) =
        composeWith(composer) { RowHeader(title, icon, onSeeAll?.let { { it() } }) }

    /**
     * The caller's modifier is passed on, so it decides size and placement.
     */
    @JvmStatic
    fun ErrorContent(message: String, onRetry: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) =
        composeWith(composer) { ErrorPanel(message, { onRetry() }, modifier) }
}

/**
 * The Inicio tab: the rows of [viewModel]'s state in one vertical list, a shimmer page while the
 * first load runs, and the error with a retry when nothing could be loaded. The rows are reloaded
 * on every resume (LifecycleDispatcher kind 0).
 */
@Composable
internal fun HomeRows(viewModel: HomeViewModel, onOpenDetail: Function2<*, *, *>, onOpenCatalog: Function3<*, *, *, *>) {
    // The row lambdas read a MutableState, which follows the view model's flow.
    val homeState = remember(viewModel) { mutableStateOf(viewModel.state.value) }
    // The MutableState is seeded from state.value, so the first frame already has data. Collection
    // restarts when a different view model arrives and stops when HomeRows leaves composition.
    LaunchedEffect(viewModel) { viewModel.state.collect { homeState.value = it } }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner and the view model. When either changes, its old
    // result is disposed and SwitchCallback kind 3 runs again with the new pair.
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(lifecycleOwner, viewModel, effect = SwitchCallback(3, lifecycleOwner, viewModel) as DisposableEffectScope.() -> DisposableEffectResult)
    // This scope belongs to the composition, so a retry load started from the error panel is
    // cancelled if HomeRows leaves.
    val scope = rememberCoroutineScope()
    // Reading value during composition makes HomeRows recompose on every new state.
    val state = homeState.value
    // Example: with only continueWatching filled and isLoading true, this still counts as nothing
    // loaded, so the placeholder shows instead of a partial list.
    val nothingLoaded = state.movies.isEmpty() && state.series.isEmpty() && state.featuredMovie == null
    Box(Modifier.fillMaxSize().background(HomeBackground)) {
        // Branch order matters. While loading with nothing loaded, the placeholder wins even if an
        // old error is still set. Once anything has loaded, the error is not shown and the list
        // renders.
        when {
            state.isLoading && nothingLoaded -> composableOf<@Composable () -> Unit>(ContentLambdas.loadingPlaceholder)()
            // Each "Reintentar" tap launches another loadHomeRows. That load sets isLoading at its
            // start, so the placeholder replaces the panel.
            state.error != null && nothingLoaded -> ErrorPanel(
                state.error,
                onRetry = { scope.launch { loadHomeRows(viewModel) } },
                modifier = Modifier.fillMaxSize(),
            )
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                // The MutableState itself, not its value, is passed along with kind 4, so the row
                // lambdas read the current state when they run.
                AppContentLambda(homeState, onOpenDetail, onOpenCatalog, 4).invoke(this)
            }
        }
    }
}

/** Header of a row: icon, title and, when the row has a full list, "Ver todo". */
@Composable
internal fun RowHeader(title: String, icon: ImageVector, onSeeAll: (() -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = HomeAccent, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(8.dp))
        Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.weight(1f))
        if (onSeeAll != null) {
            // Inside FocusFrame the link becomes a D-pad focus target with the same scale and
            // border as the cards.
            FocusFrame(onClick = onSeeAll, shape = RoundedCornerShape(12.dp)) {
                Text(
                    "Ver todo",
                    color = HomeAccent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                )
            }
        }
    }
}

/**
 * One horizontal row: its header and one card per item, drawn by ContentItemRenderer [kind]
 * (2 continue watching, 3 favourite, 4 movie, 5 recently added, 6 series, 7 watchlist).
 */
@Composable
internal fun ContentRow(title: String, icon: ImageVector, items: List<*>, kind: Int, onItemClick: (Any) -> Unit, onSeeAll: (() -> Unit)?) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        RowHeader(title, icon, onSeeAll)
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Items are addressed by index only, with no keys, so the list matches cards to items
            // by position. composableOf casts the ContentItemRenderer, built with the whole list
            // and the kind, to the item-content type.
            items(items.size, itemContent = composableOf(ContentItemRenderer(items, onItemClick, kind)))
        }
    }
}

/** A focusable, clickable frame that grows and draws an accent border while D-pad focus is on it. */
@Composable
internal fun FocusFrame(
    onClick: () -> Unit,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The same interaction source goes to clickable below, so collectIsFocusedAsState reports the
    // clickable's focus changes.
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    // A focused frame grows 8% over 150 ms, more and faster than focusHighlight's 5% over 200 ms.
    val scale by animateFloatAsState(if (focused) 1.08f else 1f, tween(150), label = "focusScale")
    // Modifier order: scale comes first, so the clip, border and content scale together. The clip
    // precedes the border, so content is cut to the shape. clickable comes last, making the whole
    // scaled frame the focus and click target. Without focus the border step adds nothing, and
    // indication null leaves no ripple.
    Box(
        modifier = modifier
            .scale(scale)
            .clip(shape)
            .then(if (focused) Modifier.border(2.dp, Brush.linearGradient(listOf(HomeAccent, HomeAccentSecondary)), shape) else Modifier)
            .clickable(interactionSource = interaction, indication = null, onClick = onClick),
    ) {
        content()
    }
}

/** A poster card with its title below; a missing poster shows the title on the plain card. */
@Composable
internal fun PosterTile(posterUrl: String?, title: String, onClick: () -> Unit) {
    // The width is fixed at 120 dp; with the 2:3 box below, the poster is 180 dp tall.
    Column(Modifier.width(120.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        FocusFrame(onClick = onClick, shape = RoundedCornerShape(10.dp)) {
            Box(
                Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(HomeSurface),
                contentAlignment = Alignment.Center,
            ) {
                // With a null URL the title is drawn inside the card, so the card is never blank;
                // the title also appears below it either way.
                if (posterUrl != null) {
                    AsyncImage(
                        model = posterUrl,
                        contentDescription = title,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    Text(title, color = HomeTextSecondary, fontSize = 12.sp, modifier = Modifier.padding(8.dp))
                }
            }
        }
        Text(title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A continue-watching card: backdrop, title, episode and how far it was watched. */
@Composable
internal fun ContinueCard(item: ContinueWatchingItem, onClick: () -> Unit) {
    // Cards are 220 dp wide, and the 16:9 image box is about 124 dp tall.
    Column(Modifier.width(220.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        FocusFrame(onClick = onClick, shape = RoundedCornerShape(10.dp)) {
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(HomeSurface)) {
                // A w300 backdrop is used first, else the poster at tmdbImageUrl's default size.
                // With neither, only the surface colour and the play icon show.
                val image = tmdbImageUrl(item.backdropPath, "w300") ?: tmdbImageUrl(item.posterPath)
                if (image != null) {
                    AsyncImage(
                        model = image,
                        contentDescription = item.title,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                Icon(
                    Icons.Rounded.PlayArrow,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.align(Alignment.Center).size(36.dp),
                )
                // Percent becomes a clamped fraction: 45 gives 0.45, 130 gives 1.0 and -5 gives
                // 0.0.
                LinearProgressIndicator(
                    progress = { (item.progressPercent / 100.0).toFloat().coerceIn(0f, 1f) },
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(4.dp),
                    color = HomeAccent,
                    trackColor = Color.White.copy(alpha = 0.2f),
                )
            }
        }
        Text(item.title, color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Example: season 2, episode 5 and episode title "Piloto" give "T2 E5 · Piloto", and a
        // null episode title gives "T2 E5". An item missing either number gets no line.
        if (item.currentSeason != null && item.currentEpisode != null) {
            Text(
                "T${item.currentSeason} E${item.currentEpisode}" + (item.episodeTitle?.let { " · $it" } ?: ""),
                color = HomeTextSecondary,
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** The featured banner: backdrop, "Destacado", title, synopsis and a play button. */
@Composable
internal fun FeaturedBanner(movie: DbMovie, onClick: () -> Unit) {
    // The layout matches ChannelHero but is 60 dp taller; HeroContent uses this banner for every
    // kind other than 2.
    Box(Modifier.fillMaxWidth().height(300.dp).padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp)).background(HomeSurface)) {
        // A w780 backdrop is chosen over a w342 poster, and both crop to fill the banner.
        val image = tmdbImageUrl(movie.backdropPath, "w780") ?: tmdbImageUrl(movie.posterPath, "w342")
        if (image != null) {
            AsyncImage(model = image, contentDescription = movie.title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        }
        Box(Modifier.fillMaxSize().background(Brush.horizontalGradient(listOf(HomeBackground.copy(alpha = 0.95f), Color.Transparent))))
        Column(
            Modifier.align(Alignment.CenterStart).fillMaxWidth(0.55f).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The badge comes from ContentLambdas, and composableOf casts it to a composable
            // before the call.
            composableOf<@Composable () -> Unit>(ContentLambdas.featuredBadge)()
            Text(movie.title, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Example: year 2021, genres "Drama" and rating 7.46 give "2021  ·  Drama  ·  ★ 7.5".
            // A rating of 0 or less, a null year or null genres drop that part. format uses the
            // default locale, so the decimal mark may be a comma.
            val info = listOfNotNull(movie.year?.toString(), movie.genres, if (movie.rating > 0) "★ %.1f".format(movie.rating) else null)
            if (info.isNotEmpty()) Text(info.joinToString("  ·  "), color = HomeTextSecondary, fontSize = 12.sp, maxLines = 1)
            movie.overview?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
            }
            PlayButton("Ver ahora", onClick)
        }
    }
}

/**
 * "Explorar géneros": one chip per genre of [HomeSectionsKt.GENRES]; the chips are drawn by the
 * genre branch of ComposableRouteContent, which opens the catalog of the genre.
 */
/** The banners' gradient play button. */
@Composable
internal fun PlayButton(label: String, onClick: () -> Unit) {
    // The frame's 24 dp clip also rounds the Row's gradient background into a pill.
    FocusFrame(onClick = onClick, shape = RoundedCornerShape(24.dp)) {
        Row(
            Modifier.background(Brush.linearGradient(listOf(HomeAccent, HomeAccentSecondary))).padding(horizontal = 18.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Rounded.PlayArrow, contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(6.dp))
            Text(label, color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
internal fun GenreChips(onOpenCatalog: Function3<*, *, *, *>) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            "Explorar géneros",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Only the count comes from GENRES; ComposableRouteContent, with kind 9 and the
            // catalog callback, produces each chip from its index.
            items(HomeSectionsKt.GENRES.size, itemContent = composableOf(ComposableRouteContent(9, onOpenCatalog)))
        }
    }
}

/** A genre chip: its emoji and name on the genre's gradient. */
@Composable
internal fun GenreChip(name: String, icon: String, gradientColors: List<Color>, onClick: () -> Unit) {
    FocusFrame(onClick = onClick, shape = RoundedCornerShape(14.dp)) {
        // The genre's gradient fills the Row, and FocusFrame's 14 dp clip rounds it.
        Row(
            Modifier.background(Brush.linearGradient(gradientColors)).padding(horizontal = 18.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon string is drawn as plain text at 18 sp, with no colour set.
            Text(icon, fontSize = 18.sp)
            Spacer(Modifier.width(8.dp))
            Text(name, color = Color.White, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The message of a failed load with a retry button. */
@Composable
internal fun ErrorPanel(message: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its size applies before the 24 dp padding. Vertical
    // centring matters only when that modifier gives the column extra height, as fillMaxSize does
    // in HomeRows.
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(message, color = Color.White, fontSize = 15.sp)
        Spacer(Modifier.height(16.dp))
        // Only the container colour is overridden, with the accent; ButtonDefaults supplies the
        // content colour.
        Button(onClick = onRetry, colors = ButtonDefaults.buttonColors(containerColor = HomeAccent)) {
            Icon(Icons.Rounded.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            Text("Reintentar")
        }
    }
}

/** The items the lazy lists of the main screen use outside the rows. */
object HomeComposables {
    /** The app logo heading the Inicio list. */
    val logoHeader: @Composable LazyItemScope.() -> Unit = composableOf(ContentLambdas.logoItem)
}
