/*
 * Re-exports Compose graphics types under this package and adds two bridges for packed values. One
 * builds a Shadow from an offset packed as two float bit patterns. The other converts packed longs
 * to Color, interpolates them, and packs the result back.
 */
package app.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.lerp

typealias Brush = androidx.compose.ui.graphics.Brush
typealias Color = androidx.compose.ui.graphics.Color
typealias ShaderBrush = androidx.compose.ui.graphics.ShaderBrush
typealias Shadow = androidx.compose.ui.graphics.Shadow
typealias SolidColor = androidx.compose.ui.graphics.SolidColor

/** A shadow whose offset is packed (x's float bits high, y's low). */
fun Shadow(color: Color, packedOffset: Long, blurRadius: Float): Shadow =
    Shadow(color, Offset(Float.fromBits((packedOffset ushr 32).toInt()), Float.fromBits(packedOffset.toInt())), blurRadius)

/** Colour interpolation (Compose's lerp). */
fun lerpColor(start: Color, stop: Color, fraction: Float): Color = lerp(start, stop, fraction)

/** The same for packed colours; Color.Unspecified packs to 16. */
fun lerpColor(start: Long, stop: Long, fraction: Float): Long =
    lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()
