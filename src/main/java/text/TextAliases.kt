/*
 * Publishes Compose text's resolveDefaults as a static method for Java callers.
 */
package text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection

object TextStyleResolver {
    /** The style with every unset attribute filled from the defaults for [direction]. */
    @JvmStatic
    fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle =
        androidx.compose.ui.text.resolveDefaults(style, direction)
}
