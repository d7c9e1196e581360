/*
 * Renders a season tab for a lazy index, showing and reporting the mapped value, selected when it
 * equals selectedIndex.
 */
package app.shimmer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SelectableItemContent(
    private val items: ArrayList<Int>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // index must be below items.size, or the lookup throws.
        val idx = items[index]
        EpisodeComponents.seasonTab(
            label = idx.toString(),
            selected = idx == selectedIndex,
            onClick = { onSelect(idx) }
        )
    }
}
