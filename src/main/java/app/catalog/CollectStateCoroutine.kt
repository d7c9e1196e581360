package app.catalog

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects a snapshot flow of the grid state into a [StateCollector]
 * built from the key, view model and state.
 */
class CollectStateCoroutine(
    private val gridState: LazyGridState,
    private val key: String,
    private val viewModel: CatalogViewModel,
    private val stateRef: State<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This emits the index of the last visible item, or null when none is visible.
        // snapshotFlow emits only on change, and collect suspends until cancelled.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(StateCollector(key, viewModel, stateRef))
    }
}
