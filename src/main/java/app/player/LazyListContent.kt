/*
 * Builds the body of a lazy list. Invoking it with a LazyListScope registers items.size items in
 * one items(count, key, contentType, itemContent) call. Each of those functions is an object bound
 * to items and chosen by variant, and the renderer also holds itemContent. Because the size is
 * read when this runs, a changed list shows only after the scope builder runs again.
 */
package app.player

import androidx.compose.foundation.lazy.LazyListScope
import app.catalog.HomeRowLambdas
import app.compose.ItemTypeLambda
import app.compose.RestartableLambda
import lists.ItemSpanLambda

/**
 * Fills a LazyRow or LazyColumn with the items of [items]; [variant] selects
 * the key, content type and item renderer used.
 */
@Suppress("UNCHECKED_CAST")
class LazyListContent(
    val items: List<*>,
    val itemContent: (Any) -> Unit,
    val variant: Int
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // Every branch has the same shape and differs only in which helper classes and numeric ids
        // it passes. Any unlisted variant, negatives included, falls to the else branch.
        when (variant) {
            0 -> {
                val size = items.size
                val contentType = ListItemAccessor(items, 0)
                val renderer = ContentItemRenderer(items, itemContent, 0)
                // A null key makes Compose key items by position, so reordering the list does not
                // carry an item's remembered state with it. Only contentType separates reusable
                // slots here.
                scope.items(size, null, contentType, RestartableLambda(0, renderer, true))
            }
            1 -> {
                val size = items.size
                val contentType = ListItemAccessor(items, 1)
                val renderer = ContentItemRenderer(items, itemContent, 1)
                scope.items(size, null, contentType, RestartableLambda(0, renderer, true))
            }
            2 -> {
                // The cast to (Any?) -> Any is unchecked for its parameter and result types, so a
                // mismatch surfaces only when the key function is called. With a non-null key,
                // Compose keys items by what it returns instead of by index, and the keys must be
                // unique within the list or Compose throws.
                val keySelector = HomeRowLambdas(10) as (Any?) -> Any
                val size = items.size
                val key = ItemTypeLambda(13, keySelector, items)
                val contentType = ListItemAccessor(items, 8)
                val renderer = ContentItemRenderer(items, itemContent, 6)
                scope.items(size, key, contentType, RestartableLambda(0, renderer, true))
            }
            3 -> {
                val keySelector = HomeRowLambdas(8) as (Any?) -> Any
                val size = items.size
                val key = ItemTypeLambda(10, keySelector, items)
                val contentType = ListItemAccessor(items, 5)
                val renderer = ContentItemRenderer(items, itemContent, 3)
                scope.items(size, key, contentType, RestartableLambda(0, renderer, true))
            }
            4 -> {
                val keySelector = HomeRowLambdas(9) as (Any?) -> Any
                val size = items.size
                val key = ItemTypeLambda(14, keySelector, items)
                val contentType = ListItemAccessor(items, 9)
                val renderer = ContentItemRenderer(items, itemContent, 7)
                scope.items(size, key, contentType, RestartableLambda(0, renderer, true))
            }
            5 -> {
                val keySelector = HomeRowLambdas(11) as (Any?) -> Any
                val size = items.size
                val key = ItemTypeLambda(9, keySelector, items)
                val contentType = ListItemAccessor(items, 4)
                val renderer = ContentItemRenderer(items, itemContent, 2)
                scope.items(size, key, contentType, RestartableLambda(0, renderer, true))
            }
            6 -> {
                val keySelector = HomeRowLambdas(12) as (Any?) -> Any
                val size = items.size
                val key = ItemTypeLambda(11, keySelector, items)
                val contentType = ListItemAccessor(items, 6)
                val renderer = ContentItemRenderer(items, itemContent, 4)
                scope.items(size, key, contentType, RestartableLambda(0, renderer, true))
            }
            7 -> {
                val keySelector = HomeRowLambdas(13) as (Any?) -> Any
                val size = items.size
                val key = ItemTypeLambda(12, keySelector, items)
                val contentType = ListItemAccessor(items, 7)
                val renderer = ContentItemRenderer(items, itemContent, 5)
                scope.items(size, key, contentType, RestartableLambda(0, renderer, true))
            }
            8 -> {
                val size = items.size
                val contentType = ListItemAccessor(items, 15)
                val renderer = ContentItemRenderer(items, itemContent, 8)
                // Variant 8 is unkeyed like 0 and 1 and differs from them only in the ids it
                // passes.
                scope.items(size, null, contentType, RestartableLambda(0, renderer, true))
            }
            else -> {
                val keySelector = HomeRowLambdas(27) as (Any?) -> Any
                val size = items.size
                // The fallback is the only branch that builds its key with ItemSpanLambda rather
                // than ItemTypeLambda.
                val key = ItemSpanLambda(2, keySelector, items)
                val contentType = ListItemAccessor(items, 16)
                val renderer = ContentItemRenderer(items, itemContent, 9)
                scope.items(size, key, contentType, RestartableLambda(0, renderer, true))
            }
        }
    }
}
