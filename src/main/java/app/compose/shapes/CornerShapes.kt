/*
 * Supplies shapes to Java callers through static members: a circle shape, and a rounded-corner
 * shape whose Float radius is read as dp.
 */
package app.compose.shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object CornerShapes {
    /** Fully rounded corners (CircleShape). */
    @JvmStatic
    val roundShape: Shape get() = CircleShape

    /** RoundedCornerShape of [radius] dp. */
    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
