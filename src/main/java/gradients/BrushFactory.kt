package gradients

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brush's gradient factories as the calls pass them: arguments plus the defaults mask. */
object BrushFactory {
    /** Brush.verticalGradient(colors, startY, endY); mask 2 / 4 keep 0 and infinity. */
    fun verticalGradient(colors: List<Color>, startY: Float, endY: Float, mask: Int): Brush =
        Brush.verticalGradient(colors, if (mask and 2 != 0) 0f else startY, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY)

    /** Brush.horizontalGradient(colors, startX, endX). */
    fun horizontalGradient(colors: List<Color>, startX: Float, endX: Float, mask: Int): Brush =
        Brush.horizontalGradient(colors, if (mask and 2 != 0) 0f else startX, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endX)

    /** Brush.radialGradient(colors, center, radius); the centre comes packed. */
    fun radialGradient(colors: List<Color>, center: Long, radius: Float, mask: Int): Brush =
        Brush.radialGradient(
            colors,
            if (mask and 2 != 0) Offset.Unspecified else Offset(Float.fromBits((center shr 32).toInt()), Float.fromBits(center.toInt())),
            if (mask and 4 != 0) Float.POSITIVE_INFINITY else radius,
        )
}
