/*
 * Wraps a packed colour in a single-colour Compose brush.
 */
package b0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** SolidColor of a packed colour, the fill of the icon getters. */
class K_2(color: Long) {
    val brush = SolidColor(Color(color.toULong()))
}
