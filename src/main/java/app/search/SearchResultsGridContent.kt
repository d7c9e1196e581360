package app.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.home.composableOf
import app.compose.ItemTypeLambda
import app.detail.ListItemContent
import app.player.ListItemAccessor

/**
 * Content block for the search results [androidx.compose.foundation.lazy.grid.LazyVerticalGrid].
 *
 * Adds one item for each entry in [items], followed by a loading item if [loadState] is not
 * [LoadState.Idle] and more pages may follow (either [hasNextPage] or [currentPage] is less
 * than [totalPages]).
 *
 * @param items The list of [SearchResult] items to display.
 * @param loadState The current loading state, used to decide whether to show the loading item.
 * @param currentPage The current page number, compared against [totalPages].
 * @param totalPages The total number of pages available.
 * @param hasNextPage Whether another page exists beyond the current one.
 * @param onItemClick Passed on to the content of each item.
 * @param itemContent Passed on to the content of each item.
 */
class SearchResultsGridContent(
    val items: List<SearchResult>,
    val loadState: LoadState,
    val currentPage: Int,
    val totalPages: Int,
    val hasNextPage: Boolean,
    val onItemClick: (SearchResult) -> Unit,
    val itemContent: (Int, String) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Adds one grid item per result, looked up by index, with keys and content types drawn
        // from the same list.
        scope.items(
            items.size,
            key = ItemTypeLambda(15, { it: Any? -> (it as SearchResult).let { r -> "${r.mediaType}_${r.id}" } }, items),
            contentType = ListItemAccessor(items, 14),
            itemContent = composableOf(ListItemContent(items, onItemClick, itemContent, 1)),
        )
        // The loading row shows only while the state is not Idle and more may follow. For example,
        // page 3 of 3 with hasNextPage false shows no row.
        if (loadState != LoadState.Idle && (currentPage < totalPages || hasNextPage)) {
            // Spanning maxLineSpan makes the indicator fill a whole row for any column count.
            scope.item(span = { GridItemSpan(maxLineSpan) }, content = LoadingMoreItemContent)
        }
    }
}
