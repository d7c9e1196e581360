/*
 * Wraps ImageVector.Builder for the icon getters. A getter constructs it with the vector's size
 * and viewport, adds filled paths through the companion's a, then calls b for the finished
 * ImageVector. Paths are kept in call order, so a later path draws over an earlier one.
 */
package g0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder as the icon getters build it: name, default size in dp, viewport,
 * tint colour, tint blend mode, auto-mirror and the defaults mask (bit 5 leaves the tint colour to
 * its default; the callers always leave the blend mode to its default, bit 6).
 */
class d_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    mask: Int,
) {
    /**
     * tintColor arrives as Color's packed 64-bit value, and mask bit 32 replaces it with
     * Unspecified, meaning no tint.
     */
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        autoMirror = autoMirror,
    )

    /** build() */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fill = the solid colour). */
        @JvmStatic
        fun a(builder: d_2, nodes: List<PathNode>, fill: b0.K_2) {
            // Only the fill is set; stroke and the other path attributes keep addPath's defaults.
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}
