/*
 * Builds vertical and linear gradients for Java callers, taking Brush's default for each parameter
 * whose mask bit is set.
 */
package app.compose.brush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Gradient brushes with default-argument masks as the callers pass them: a set bit means
 * "use Brush's default" for that parameter (2 = first position, 4 = second, 8 = tile mode).
 */
object BrushFactory {
    /**
     * Example: mask 6 ignores both values and spans from 0 to infinity, the full height; mask 0
     * uses startY and endY as given.
     */
    @JvmStatic
    fun vertical(colors: List<Color>, startY: Float, endY: Float, mask: Int): Brush =
        Brush.verticalGradient(
            colors,
            if (mask and 2 != 0) 0f else startY,
            if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
        )

    /**
     * Mask 2 starts at Offset.Zero, the top-left; mask 4 ends at Offset.Infinite, the bottom-right
     * corner of the drawn area.
     */
    @JvmStatic
    fun linear(colors: List<Color>, start: Long, end: Long, mask: Int): Brush =
        Brush.linearGradient(
            colors,
            if (mask and 2 != 0) Offset.Zero else unpack(start),
            if (mask and 4 != 0) Offset.Infinite else unpack(end),
        )

    // An offset packed in a Long: x's float bits high, y's low.
    private fun unpack(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
