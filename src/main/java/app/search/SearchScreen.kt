/*
 * Wires the search view model into one screen. Two effects keyed on listId decide how it starts,
 * loading a list or running the current query, and undo list state when the key changes or the
 * screen leaves. A third effect returns the grid to the top when the query or filter changes.
 * Typing and chip taps both call viewModel.search, while a derived flag built from the grid's
 * layout drives paging. The body then shows a shimmer, an error with a retry, an empty message or
 * the results grid, checked in that order.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.AppContentLambda
import app.player.ComposeLambda
import app.profile.ui.ItemClickAction
import app.shimmer.ShimmerGrid
import kotlinx.coroutines.CoroutineScope

/**
 * The accent matches MovieComponents.onSurfaceColor, and the surface matches its card backdrop.
 */
private val SearchBackground = Color(0xFF0A0A0F)
private val SearchAccent = Color(0xFF9B6DFF)
private val SearchSurface = Color(0xFF1A1A24)

/** The filter chips, in display order; "Todo" is the absence of a filter. */
private val SearchFilters = listOf("Todo", "Películas", "Series", "TV")

/**
 * The Buscar tab: a search field that searches as you type across movies, series and live
 * channels, the filter chips, and the results grid, which asks for the next page near its end.
 * With [listId] "watchlist" or "favorites" it opens in list mode on the profile's list (any other
 * list id starts a plain search); [listSort] is that list's sort. A result opens its detail, or its
 * channel for a live channel.
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    listId: String?,
    listSort: String?,
    onOpenDetail: (Int, String) -> Unit,
    onChannelClick: ((Int) -> Unit)?,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val gridState = rememberLazyGridState()

    // Restarts only when listId changes. In plain mode it searches only when there are no results
    // and nothing is loading, so coming back keeps the results already shown.
    LaunchedEffect(listId) {
        if (listId != null) {
            // The list id is passed as loadList's category, with no genre and listSort as the
            // sort.
            loadList(viewModel, listId, null, listSort, context)
        } else if (viewModel.results.isEmpty() && !viewModel.loading) {
            viewModel.search(viewModel.getQuery())
        }
    }
    // A list is loaded once per visit; leaving the tab clears it, so the next "see all" loads
    // again and a plain visit searches anew.
    DisposableEffect(listId) {
        // This also runs when listId changes, not only on leaving, so switching from one list id
        // to another clears the old list's flag and results.
        onDispose {
            if (listId != null) {
                viewModel.listLoaded.value = false
                viewModel.setResults(emptyList())
            }
        }
    }

    // A new query or filter brings the grid back to its first result.
    val resultCount = remember { mutableIntStateOf(0) }
    // Written on every recomposition, so the scroll effect, which outlives many recompositions, is
    // handed a holder that always has the latest size.
    resultCount.intValue = viewModel.results.size
    // Keyed on both values, so typing a letter or tapping a chip each relaunch it.
    LaunchedEffect(viewModel.query.value, viewModel.filter.value) { scrollToFirstResult(gridState, resultCount) }

    // Near the end of the grid, while the server has more pages, SearchChangeEffect asks for the next one.
    val inList = listId == "watchlist" || listId == "favorites"
    // Rebuilt only when list mode changes. In between, derivedStateOf recomputes whenever a state
    // it reads changes, such as the visible items or the page counters.
    val shouldLoadMore = remember(inList) {
        derivedStateOf {
            val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 30 results the threshold is 24, so last visible index 24 triggers and 23 does
            // not. With fewer than six results the threshold is negative, so even the -1 of an
            // empty layout passes.
            !inList && viewModel.results.isNotEmpty() && !viewModel.loading && !viewModel.loadingMore &&
                viewModel.page.intValue < viewModel.maxPages.intValue && lastVisible >= viewModel.results.size - 6
        }
    }
    // Keyed on the flag's value, so it relaunches whenever the flag flips either way; the effect
    // receives the derived state itself.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(shouldLoadMore.value, block = SearchChangeEffect(viewModel, shouldLoadMore, null) as suspend CoroutineScope.() -> Unit)

    Column(Modifier.fillMaxSize().background(SearchBackground).padding(top = 24.dp)) {
        // The field shows the view model's query, so a cleared or restored query appears here
        // without any local state.
        OutlinedTextField(
            value = viewModel.query.value,
            onValueChange = {
                viewModel.query.value = it
                viewModel.search(it)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            placeholder = ComposeLambda(3, listId ?: "", viewModel),
            leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = "Buscar", tint = SearchAccent) },
            trailingIcon = {
                if (viewModel.query.value.isNotEmpty()) {
                    IconButton(onClick = { ClearSearchAction(viewModel, 0).invoke() }) {
                        Icon(Icons.Rounded.Close, contentDescription = "Borrar", tint = Color.White)
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { AppContentLambda(viewModel, focusManager, keyboardController, 5).invoke(null) }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedBorderColor = SearchAccent,
                unfocusedBorderColor = SearchSurface,
                cursorColor = SearchAccent,
            ),
        )
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SearchFilters.forEach { label ->
                FilterChip(
                    selected = (viewModel.filter.value ?: "Todo") == label,
                    onClick = {
                        viewModel.filter.value = if (label == "Todo") null else label
                        viewModel.search(viewModel.getQuery())
                    },
                    label = { Text(label) },
                    colors = FilterChipDefaults.filterChipColors(
                        labelColor = Color.White,
                        selectedContainerColor = SearchAccent,
                        selectedLabelColor = Color.White,
                    ),
                )
            }
        }
        // weight(1f) gives this box all the height left under the field and the chips.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            val results = viewModel.results
            // Order matters. A load with results already present keeps the grid rather than the
            // shimmer, and an error with results keeps them shown instead of the retry.
            when {
                viewModel.loading && results.isEmpty() -> ShimmerGrid()
                viewModel.error != null && results.isEmpty() -> Column(
                    Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(viewModel.error.orEmpty(), color = Color.White, fontSize = 15.sp)
                    Spacer(Modifier.height(16.dp))
                    Button(
                        onClick = { ClearSearchAction(viewModel, 1).invoke() },
                        colors = ButtonDefaults.buttonColors(containerColor = SearchAccent),
                        content = RetryButtonContent,
                    )
                }
                // Reached only when nothing is loading and no error is set.
                results.isEmpty() -> Text(
                    when {
                        // List mode wins over the query text, so an empty list says so even if a
                        // query is left in the field.
                        inList -> "Tu lista está vacía"
                        // The query is trimmed for the message, so "  dune " shows as "dune" in
                        // quotes; a blank query falls through to the plain text.
                        viewModel.getQuery().isNotBlank() -> "No se encontraron resultados para \"${viewModel.getQuery().trim()}\""
                        else -> "No se encontraron resultados"
                    },
                    color = MovieComponents.textColor,
                    fontSize = 15.sp,
                    modifier = Modifier.align(Alignment.Center),
                )
                else -> LazyVerticalGrid(
                    columns = GridCells.Adaptive(130.dp),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp),
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // Only LoadingMore or Idle is passed, since a first-page load with nothing
                    // shown is handled by the shimmer above; hasNextPage is always false. The
                    // built content runs against the grid's scope.
                    SearchResultsGridContent(
                        items = results,
                        loadState = if (viewModel.loadingMore) LoadState.LoadingMore else LoadState.Idle,
                        currentPage = viewModel.page.intValue,
                        totalPages = viewModel.maxPages.intValue,
                        hasNextPage = false,
                        onItemClick = { result -> ItemClickAction(result, onChannelClick, onOpenDetail, 2).invoke() },
                        itemContent = { _, _ ->
                            // Leaving for the detail or the channel closes the keyboard.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        },
                    ).invoke(this)
                }
            }
        }
    }
}
