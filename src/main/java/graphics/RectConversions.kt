/*
 * Converts an Android RectF to a Compose Rect with the same four edges.
 */
package graphics

import android.graphics.RectF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toComposeRect

/** Android rectangles as Compose rectangles. */
object RectConversions {
    @JvmStatic
    fun toRect(rect: RectF): Rect = rect.toComposeRect()
}
