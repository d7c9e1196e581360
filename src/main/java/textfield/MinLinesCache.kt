/*
 * Records the four inputs a minimum-lines height depends on, with one shared slot for the latest
 * record.
 */
package textfield

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * What a text field's minimum-lines height was measured for; reused while all four match.
 * [last] is the most recently created one.
 */
class MinLinesCache(
    val layoutDirection: LayoutDirection,
    val inputStyle: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver,
) {
    companion object {
        /**
         * A single mutable slot shared by every text field; the class never writes it, so callers
         * must assign it.
         */
        var last: MinLinesCache? = null
    }
}
