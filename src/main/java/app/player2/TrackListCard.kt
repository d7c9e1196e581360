/*
 * Lists an Auto row followed by one row per quality option in a padded column; the callback
 * receives null for Auto or the tapped option, and the row matching the selection is marked.
 */
package app.player2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TrackListCard(
    private val selected: QualityOption?,
    private val onSelect: (QualityOption?) -> Unit,
    private val tracks: List<QualityOption>,
) {
    @Composable
    operator fun invoke(scopeSize: ColumnScope) {
            Column(
                modifier = Modifier.padding(8.dp),
            ) {
                // No selected track means automatic quality
                OptionRow(
                    label = "Auto",
                    isSelected = selected == null,
                    onClick = { onSelect(null) },
                )
                // Options after Auto keep the list order; if selected holds a value that is not in
                // the list, no row is marked, not even Auto.
                for (q in tracks) {
                    OptionRow(
                        label = q.label,
                        isSelected = selected == q,
                        onClick = { onSelect(q) },
                    )
                }
            }
    }
}
