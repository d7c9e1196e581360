/*
 * Builds Compose brushes from colour lists in any of three forms: colors normalises the list
 * first, then each method forwards to BrushFactory or to Brush itself. Offsets and centres arrive
 * packed in a Long. t reads mask by itself: bit 2 replaces start with Offset.Zero and bit 4
 * replaces end with Offset.Infinite, so the gradient spans the whole drawing area.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package s2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import gradients.BrushFactory

/**
 * Brush.Companion: gradients of colours given as boxed colours (b0.p_2), Color or
 * packed Longs; [mask] marks the arguments left at their defaults (bit 1 the start, bit 2 the end).
 */
object g_2 {
    /**
     * Maps each element by its type and never fails: anything unrecognised, null included, becomes
     * Color.Unspecified, so the list keeps its length and the gradient keeps its number of stops.
     */
    private fun colors(list: List<*>): List<Color> = list.map {
        // Example: a b0.p_2 and a packed Long both unpack their value through toULong, a Color
        // passes through as it is, and a String becomes Unspecified.
        when (it) {
            is b0.p_2 -> Color(it.value.toULong())
            is Color -> it
            is Long -> Color(it.toULong())
            else -> Color.Unspecified
        }
    }

    /** horizontalGradient(colors, startX, endX) */
    @JvmStatic
    fun s(colors: List<*>, startX: Float, endX: Float, mask: Int): Brush =
        BrushFactory.horizontalGradient(colors(colors), startX, endX, mask)

    /** verticalGradient(colors, startY, endY) */
    @JvmStatic
    fun x(colors: List<*>, startY: Float, endY: Float, mask: Int): Brush =
        BrushFactory.verticalGradient(colors(colors), startY, endY, mask)

    /** linearGradient(colors, start, end) with packed offsets */
    @JvmStatic
    fun t(colors: List<*>, start: Long, end: Long, mask: Int): Brush = Brush.linearGradient(
        colors(colors), if (mask and 2 != 0) Offset.Zero else Offset(start), if (mask and 4 != 0) Offset.Infinite else Offset(end), TileMode.Clamp,
    )

    /** radialGradient(colors, center, radius) with a packed centre */
    @JvmStatic
    fun u(colors: List<*>, center: Long, radius: Float, mask: Int): Brush =
        BrushFactory.radialGradient(colors(colors), center, radius, mask)

    /** sweepGradient(colors) around the centre */
    @JvmStatic
    fun v(colors: List<*>): Brush = Brush.sweepGradient(colors(colors))
}
