/*
 * Supplies the rectangle a bring-into-view request asks for. Without a rect, the node's measured
 * size becomes a rectangle at its local origin, so a 200 by 80 node gives Rect(0, 0, 200, 80).
 */
package lambdas

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * The area to bring into view: the given rectangle, or the whole node's bounds when none is given.
 * [kind] numbers the call site.
 */
class BringIntoViewBounds(val kind: Int, private val rect: Rect?, private val coordinates: LayoutCoordinates) : () -> Rect? {
    override fun invoke(): Rect? = rect ?: coordinates.size.toSize().toRect()
}
