/*
 * Exposes Modifier.background's default shape, RectangleShape, as a Java getter.
 */
package app.compose.graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object ColorFactory {
    /** The shape Modifier.background uses when none is given. */
    @JvmStatic
    val defaultShape: Shape get() = RectangleShape
}
