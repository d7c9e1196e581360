/*
 * Lists every AvatarImage entry as a selectable row in a padded column, marking the entry equal to
 * the selected value and passing taps to the callback.
 */
package app.player2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OptionCardContent(
    private val selected: AvatarImage,
    private val onSelect: (AvatarImage) -> Unit,
) {
    @Composable
    operator fun invoke(scopeSize: ColumnScope) {
            Column(
                modifier = Modifier.padding(8.dp),
            ) {
                // Rows follow the enum's declaration order, since entries returns its constants in
                // that order.
                AvatarImage.entries.forEach { option ->
                    OptionRow(
                        label = option.label,
                        isSelected = selected == option,
                        onClick = { onSelect(option) },
                    )
                }
            }
    }
}
