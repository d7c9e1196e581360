/*
 * Draws a centred spinner and label inside a full-width box with 24 dp of vertical padding, for
 * use as the content of a lazy grid item.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Grid item shown while the next page of results is loading. */
val LoadingMoreItemContent: @Composable LazyGridItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), Alignment.Center) {
        // Keeps 12 dp between the spinner and the label and centres both vertically, so the 24 dp
        // spinner and the 14 sp text line up.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner's colour comes from MovieComponents.onSurfaceColor, while the label
            // below uses MovieComponents.textColor.
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp, color = MovieComponents.onSurfaceColor)
            Text("Cargando más...", color = MovieComponents.textColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}
