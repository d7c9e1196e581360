/*
 * Renders a padded column with a bold heading followed by one OptionRow per audio language,
 * marking the row equal to the current selection and passing taps to the callback.
 */
package app.player2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AudioLanguageCardContent(
    private val languages: List<AudioOption>,
    private val selected: AudioOption?,
    private val onSelect: (AudioOption) -> Unit,
) {
    @Composable
    operator fun invoke(scopeSize: ColumnScope) {
            Column(
                modifier = Modifier.padding(8.dp),
            ) {
                Text(
                    text = "Idioma de Audio",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    color = SecondaryAccentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Rows keep the list order; a null selection equals no row, so none is marked, and
                // an empty list leaves only the heading.
                for (lang in languages) {
                    OptionRow(
                        label = lang.label,
                        isSelected = selected == lang,
                        onClick = { onSelect(lang) },
                    )
                }
            }
    }
}
