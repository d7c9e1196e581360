/*
 * Gives Compose graphics-layer and draw-scope calls short extension names whose arguments are
 * Floats, packed Longs and a defaults bitmask. Packed values come in through pack and are unpacked
 * by toOffset or toSize. p and j1 hand the scope's size and centre out in the same layout, so a
 * caller can pass them straight back into the drawing helpers. Each drawing helper is an extension
 * on DrawScope.Companion that takes the target scope explicitly and checks mask bit by bit. For
 * each set bit it uses the library default and ignores the passed value.
 */
@file:Suppress("FunctionName")

package app.compose.members

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// The short member names of GraphicsLayerScope and DrawScope the draw lambdas call.
// Sizes and offsets travel packed in a Long (x or width in the high 32 bits, y or height low);
// the static drawing calls take the defaults mask of the library's $default methods.

private fun Long.toOffset() = Offset(Float.fromBits((this shr 32).toInt()), Float.fromBits(this.toInt()))
/**
 * Reads the width from the high 32 bits and the height from the low 32, which toInt keeps by
 * truncation. This and toOffset are exact inverses of pack, so pack(3f, 4f).toSize() is Size(3f,
 * 4f).
 */
private fun Long.toSize() = Size(Float.fromBits((this shr 32).toInt()), Float.fromBits(this.toInt()))
/**
 * The Float bits are kept exactly, not converted: x's raw IEEE bits fill the high half and y's
 * fill the low half. The mask on y is needed because toLong sign-extends. For y = -1f the raw bits
 * are 0xBF800000, a negative Int, which widens to 0xFFFFFFFFBF800000; without the mask the or
 * would overwrite x's half.
 */
private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** scaleX / scaleY / alpha / rotationZ / translationX of the layer. */
fun GraphicsLayerScope.R0(value: Float) { scaleX = value }
fun GraphicsLayerScope.e0(value: Float) { scaleY = value }
fun GraphicsLayerScope.m(value: Float) { alpha = value }
fun GraphicsLayerScope.P(value: Float) { rotationZ = value }
fun GraphicsLayerScope.e1(value: Float) { translationX = value }

/** The draw area's size and centre, packed. */
fun DrawScope.p(): Long = pack(size.width, size.height)
/**
 * Packs the centre in the same layout, so for a 100 by 50 area it holds (50, 25) and toOffset
 * gives it back unchanged.
 */
fun DrawScope.j1(): Long = pack(center.x, center.y)

/** [dp] in pixels. */
fun Density.K0(dp: Int): Float = dp.dp.toPx()

/** drawLine(color, start, end, strokeWidth). */
fun DrawScope.n0(color: Long, start: Long, end: Long, strokeWidth: Float) =
    drawLine(Color(color.toULong()), start.toOffset(), end.toOffset(), strokeWidth)

/** drawRoundRect(brush, topLeft, size, cornerRadius, style); mask 2 topLeft, 4 size, 8 corner, 32 style at defaults. */
fun DrawScope.Companion.C0(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) {
    // The origin is resolved first because the default size below is measured from it.
    val origin = if (mask and 2 != 0) Offset.Zero else topLeft.toOffset()
    // With bit 4 set the rectangle runs from the origin to the far corner, so a 100 by 50 area
    // with topLeft (10, 5) gets a size of 90 by 45. The corner radius is unpacked inline, x from
    // the high half and y from the low half. A null style also falls back to Fill, even when bit
    // 32 is clear.
    scope.drawRoundRect(
        brush = brush,
        topLeft = origin,
        size = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size.toSize(),
        cornerRadius = if (mask and 8 != 0) CornerRadius.Zero else CornerRadius(Float.fromBits((cornerRadius shr 32).toInt()), Float.fromBits(cornerRadius.toInt())),
        style = if (mask and 32 != 0 || style == null) Fill else style,
    )
}

/** drawCircle(brush, radius, center, style); mask 2 radius, 4 centre, 16 style at defaults. */
fun DrawScope.Companion.a0(scope: DrawScope, brush: Brush, radius: Float, center: Long, style: DrawStyle?, mask: Int) {
    // With bit 2 set the radius is half the smaller side, 25 for a 100 by 50 area. With bit 4 set
    // the circle sits on the scope's centre, so both defaults together give the largest centred
    // circle.
    scope.drawCircle(
        brush = brush,
        radius = if (mask and 2 != 0) scope.size.minDimension / 2f else radius,
        center = if (mask and 4 != 0) scope.center else center.toOffset(),
        style = if (mask and 16 != 0 || style == null) Fill else style,
    )
}

/** drawLine(brush, start, end, strokeWidth) with the default cap, effect and alpha. */
@Suppress("UNUSED_PARAMETER")
fun DrawScope.Companion.f1(scope: DrawScope, brush: Brush, start: Long, end: Long, strokeWidth: Float, unusedCap: Float, mask: Int) {
    // Only bit 8 is checked; when it is set the stroke width is 0f.
    scope.drawLine(brush, start.toOffset(), end.toOffset(), if (mask and 8 != 0) 0f else strokeWidth)
}

/** drawArc(brush, startAngle, sweepAngle, useCenter = false, topLeft, size, style); mask 16 topLeft, 32 size, 128 style at defaults. */
fun DrawScope.Companion.Y0(scope: DrawScope, brush: Brush, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle?, mask: Int) {
    // Bit 16 puts the origin at zero, and bit 32's default size is measured from that origin, as
    // in C0.
    val origin = if (mask and 16 != 0) Offset.Zero else topLeft.toOffset()
    // useCenter is always false, so the arc is drawn without the wedge to its centre; bit 128 or a
    // null style gives Fill.
    scope.drawArc(
        brush = brush,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = origin,
        size = if (mask and 32 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size.toSize(),
        style = if (mask and 128 != 0 || style == null) Fill else style,
    )
}
