/*
 * Shows one media type and genre as a poster grid under a header with a back button, title and
 * subtitle. mediaScreen lets code that holds a Composer run CatalogScreen through composeWith.
 * CatalogScreen copies the view model's state flow into a MutableState. That holder goes to both
 * the grid item lambda (AppContentLambda) and the grid coroutine (CollectStateCoroutine).
 * ResolveMediaCoroutine starts only when the stored title or type differs from the route's.
 * ratingCard draws one poster cell, and NavEntryContent hands a back-stack entry's content to
 * NavEntryBridge.
 */
package app.catalog

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.home.FocusFrame
import app.home.composeWith
import app.player.AppContentLambda
import app.shimmer.ShimmerGrid
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/** The catalog route's screen, called from plain code with the caller's composer. */
object MediaScreens {
    /**
     * Tints the retry button's container; unlike the three colours below it is public, so code
     * outside this module can read it too.
     */
    val accentColor = Color(0xFF9B6DFF)
    internal val backgroundColor = Color(0xFF0A0A0F)
    internal val surfaceColor = Color(0xFF1A1A24)
    internal val textSecondary = Color(0xFF8A8A9A)

    /**
     * onBack arrives as an untyped Function0 and is wrapped into a () -> Unit lambda for
     * CatalogScreen; onItemClick goes on as it came, its eight parameters untyped.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun mediaScreen(
        type: String,
        genreId: Int?,
        title: String,
        viewModel: CatalogViewModel?,
        onBack: Function0<*>,
        onItemClick: Function8<*, *, *, *, *, *, *, *, *>,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer) { CatalogScreen(type, genreId, title, viewModel, { onBack() }, onItemClick) }
}

/** The items of the catalog grid besides the posters. */
object CatalogComposables {
    /** The spinner after the last poster while the next page loads. */
    val loadingItem: @Composable LazyGridItemScope.() -> Unit = ComposeSlotLambda.loadingMoreItem
}

/**
 * The catalog grid of one type ("movie", any other type shows series) and genre: the first page
 * loads when the screen opens, the next one when the last posters come into view. A poster opens
 * the title's detail through [onItemClick]. [viewModel] null takes the route's own view model.
 */
@Composable
fun CatalogScreen(
    type: String,
    genreId: Int?,
    title: String,
    viewModel: CatalogViewModel?,
    onBack: () -> Unit,
    onItemClick: Function8<*, *, *, *, *, *, *, *, *>,
) {
    val context = LocalContext.current
    // viewModel() looks the instance up in the current ViewModelStoreOwner (under navigation, the
    // back-stack entry) and calls the factory only when none is stored yet, so recompositions and
    // returns to the entry get the same view model with its loaded pages.
    val vm: CatalogViewModel = viewModel ?: viewModel(factory = CatalogViewModelFactory(context, 0))
    // The grid lambdas read a MutableState, which follows the view model's flow.
    val uiState = remember(vm) { mutableStateOf(vm.state.value) }
    // uiState starts from the flow's current value, so the first frame already has data; this
    // collector then copies every later emission and restarts only if vm changes.
    LaunchedEffect(vm) { vm.state.collect { uiState.value = it } }
    // The route resolves its genre and loads once; coming back from a detail keeps the pages.
    LaunchedEffect(vm, type, genreId, title) {
        // genreId is not compared, so a stored state with the same title and type is kept even for
        // another genre id. Example: stored title "Drama" with type "movie", route title "Drama"
        // with type "tv": the type differs, so it resolves again.
        val current = vm.state.value
        // The effect's CoroutineScope is passed in, so the work is cancelled when any key changes
        // or the screen leaves composition.
        if (current.title != title || current.type != type) ResolveMediaCoroutine(vm, type, genreId, title).invoke(this)
    }
    // Remembered outside the when below, so the scroll position is kept while the grid is swapped
    // for the shimmer or a message and back.
    val gridState = rememberLazyGridState()
    // It gets the same uiState holder the grid items read, not a copy of the state, and keeps
    // running as long as vm and gridState stay the same.
    LaunchedEffect(vm, gridState) { CollectStateCoroutine(gridState, type, vm, uiState).invoke(this) }
    // Tied to this composition: a retry load still running is cancelled when CatalogScreen leaves.
    val scope = rememberCoroutineScope()

    // Reading uiState.value here makes CatalogScreen recompose on every stored state and pick one
    // of the four branches below.
    val state = uiState.value
    Column(Modifier.fillMaxSize().background(MediaScreens.backgroundColor)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Volver", tint = Color.White)
            }
            Spacer(Modifier.width(8.dp))
            Column {
                Text(title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                // Example: type "movie" with genreName "Acción" gives "Películas · Acción"; a null
                // genreName is dropped by listOfNotNull, leaving "Películas" with no separator.
                val subtitle = listOfNotNull(if (type == "movie") "Películas" else "Series", state.genreName).joinToString(" · ")
                Text(subtitle, color = MediaScreens.textSecondary, fontSize = 13.sp)
            }
        }
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // Only the list of the shown type counts: a movie screen with series loaded but no
            // movies is still empty.
            val empty = if (type == "movie") state.movies.isEmpty() else state.series.isEmpty()
            // Order matters: loading and error replace the grid only while nothing is shown; once
            // items exist, a further page load or a failed one keeps the grid on screen.
            when {
                state.isLoading && empty -> ShimmerGrid()
                state.error != null && empty -> Column(
                    Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(state.error, color = Color.White, fontSize = 15.sp)
                    Spacer(Modifier.height(16.dp))
                    // Retries with loadCatalog(null) in the composition's scope; the label comes
                    // from ComposeSlotLambda.retryButtonContent.
                    Button(
                        onClick = { scope.launch { vm.loadCatalog(null) } },
                        colors = ButtonDefaults.buttonColors(containerColor = MediaScreens.accentColor),
                        content = ComposeSlotLambda.retryButtonContent,
                    )
                }
                empty -> Text(
                    "No hay títulos en esta categoría",
                    color = MediaScreens.textSecondary,
                    fontSize = 15.sp,
                    modifier = Modifier.align(Alignment.Center),
                )
                else -> LazyVerticalGrid(
                    columns = GridCells.Adaptive(130.dp),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // AppContentLambda adds the items from type, uiState and onItemClick. The
                    // columns are Adaptive(130.dp): on a 400dp-wide screen, 376dp remain after the
                    // 12dp side padding, and (376 + 12) / (130 + 12) gives 2 columns that share
                    // the width.
                    AppContentLambda(type, uiState, onItemClick, 2).invoke(this)
                }
            }
        }
    }
}

/** A poster of the grid with its rating badge and title; a missing poster shows the title. */
@Composable
fun ratingCard(posterUrl: String?, title: String, rating: Double, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        FocusFrame(onClick = onClick, shape = RoundedCornerShape(10.dp)) {
            // Fills the cell width at a 2:3 height (130dp wide gives 195dp tall), so every card is
            // the same height whether the image loads or only the title shows.
            Box(
                Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(MediaScreens.surfaceColor),
                contentAlignment = Alignment.Center,
            ) {
                if (posterUrl != null) {
                    // Crop fills the whole box and cuts off what overflows, so posters of other
                    // ratios keep the card's shape.
                    AsyncImage(model = posterUrl, contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                } else {
                    Text(title, color = MediaScreens.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(8.dp))
                }
                // A rating of zero or below shows no badge.
                if (rating > 0) {
                    // format uses the default locale: 8.46 reads "★ 8.5", or "★ 8,5" where the
                    // decimal separator is a comma. The outer padding keeps the badge 6dp off the
                    // corner; the inner padding gives the pill room around the text.
                    Text(
                        "★ %.1f".format(rating),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(6.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    )
                }
            }
        }
        // One line only; a longer title ends in an ellipsis.
        Text(title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The content of a back-stack entry's destination inside the animated navigation host. */
@Composable
fun NavEntryContent(entry: NavBackStackEntry, scope: AnimatedContentScope) {
    // changed 0 marks every argument as unknown, so the destination's content compares them itself
    // instead of relying on this caller.
    NavEntryBridge.content(entry, scope, currentComposer, 0)
}
