/*
 * Holds composable lambdas as fixed values, so the same slot content is reused instead of being
 * rebuilt at each call site. One labels a retry button inside a RowScope slot. The other is a lazy
 * grid item that shows a small centred spinner while more items load.
 */
package app.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposeSlotLambda {
    /**
     * Gets a RowScope receiver, so it fits a row-shaped content slot.
     */
    val retryButtonContent: @Composable
    RowScope.() -> Unit = {
        Text(
            "Reintentar",
        )
    }
    /**
     * Fills the item's width with 16dp padding, so the 24dp spinner sits centred below the grid
     * rows.
     */
    val loadingMoreItem: @Composable
    LazyGridItemScope.() -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        16.dp,
                    ),
            contentAlignment =
                Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier =
                    Modifier.size(
                        24.dp,
                    ),
                color =
                    MediaScreens.accentColor,
                strokeWidth =
                    2.dp,
            )
        }
    }
}
