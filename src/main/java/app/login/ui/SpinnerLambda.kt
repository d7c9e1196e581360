/*
 * Builds per-frame work for a spinner from two State<Number> values, one read as rotation and one
 * as alpha, with a kind fixed at construction. Kind 0 casts to DrawScope and paints three radial
 * gradients whose centers circle fixed anchor points at different rates. Kinds 1, 2 and any other
 * value cast to GraphicsLayerScope and hand the state values to m, R0, e0 and e1. Both states are
 * read on every call, so the output tracks them frame by frame.
 */
package app.login.ui

import app.compose.members.*
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import colors.AlphaColors
import gradients.BrushFactory
import paint.PackedColor
import kotlin.math.cos
import kotlin.math.sin

class SpinnerLambda(
    @JvmField val rotationState: State<Number>,
    @JvmField val alphaState: State<Number>,
    @JvmField val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val drawScope = value as DrawScope
                val angleRad1 = Math.toRadians(rotationState.value.toFloat().toDouble())
                // The second and third angles turn at 0.6 and 0.8 of the rotation and start 120
                // and 240 degrees ahead, so the three centers never move in step. At a rotation of
                // 100, the angles are 100, 180 and 320 degrees.
                val angleRad2 = Math.toRadians((rotationState.value.toFloat() * 0.6f + 120f).toDouble())
                val angleRad3 = Math.toRadians((rotationState.value.toFloat() * 0.8f + 240f).toDouble())
                // The size packs the width in the high 32 bits and the height in the low 32 bits
                val width = Float.fromBits((drawScope.p() shr 32).toInt())
                val height = Float.fromBits((drawScope.p() and 0xffffffffL).toInt())
                // Each layer passes the alpha state to AlphaColors.withScaledAlpha with its own
                // factor: 0.5 here, then 0.3 and 0.15.
                val c1 = AlphaColors.withScaledAlpha(alphaState.value, 0.5f, Palette.primaryGlow)
                val primaryArc1 = listOf(PackedColor(c1), PackedColor(PackedColor.transparent))
                // The center swings around an anchor at 20% of width and 25% of height, by 8% of
                // width and 4% of height. With width 1000, height 2000 and angle 0, the center is
                // (280, 500).
                val centerX1 = width * cos(angleRad1).toFloat() * 0.08f + width * 0.2f
                val centerY1 = height * sin(angleRad1).toFloat() * 0.04f + height * 0.25f
                // x goes in the high 32 bits and y in the low 32 bits; the mask stops a negative y
                // from spilling into x's bits.
                val center1 = (centerX1.toRawBits().toLong() shl 32) or (centerY1.toRawBits().toLong() and 0xffffffffL)
                // The brush radius and the drawn radius are both 0.45 of width, so the two match;
                // the other layers use 0.35 and 0.3.
                DrawScope.a0(
                    drawScope,
                    BrushFactory.radialGradient(primaryArc1, center1, width * 0.45f, 8),
                    width * 0.45f,
                    center1,
                    null,
                    120,
                )
                val c2 = AlphaColors.withScaledAlpha(alphaState.value, 0.3f, Palette.secondaryGlow)
                val primaryArc2 = listOf(PackedColor(c2), PackedColor(PackedColor.transparent))
                val centerX2 = width * cos(angleRad2).toFloat() * 0.06f + width * 0.75f
                val centerY2 = height * sin(angleRad2).toFloat() * 0.03f + height * 0.7f
                val center2 = (centerX2.toRawBits().toLong() shl 32) or (centerY2.toRawBits().toLong() and 0xffffffffL)
                DrawScope.a0(
                    drawScope,
                    BrushFactory.radialGradient(primaryArc2, center2, width * 0.35f, 8),
                    width * 0.35f,
                    center2,
                    null,
                    120,
                )
                val c3 = AlphaColors.withScaledAlpha(alphaState.value, 0.15f, Palette.tertiaryGlow)
                val primaryArc3 = listOf(PackedColor(c3), PackedColor(PackedColor.transparent))
                val centerX3 = width * cos(angleRad3).toFloat() * 0.08f + width * 0.5f
                val centerY3 = height * sin(angleRad3).toFloat() * 0.06f + height * 0.35f
                val center3 = (centerX3.toRawBits().toLong() shl 32) or (centerY3.toRawBits().toLong() and 0xffffffffL)
                DrawScope.a0(
                    drawScope,
                    BrushFactory.radialGradient(primaryArc3, center3, width * 0.3f, 8),
                    width * 0.3f,
                    center3,
                    null,
                    120,
                )
            }
            1 -> {
                val layerScope = value as GraphicsLayerScope
                // Kinds 1 and 2 both pass the rotation to m and differ only in where the alpha
                // goes: R0 and e0 here, e1 in kind 2.
                layerScope.m(rotationState.value.toFloat())
                layerScope.R0(alphaState.value.toFloat())
                layerScope.e0(alphaState.value.toFloat())
            }
            2 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.m(rotationState.value.toFloat())
                layerScope.e1(alphaState.value.toFloat())
            }
            else -> {
                // The else branch swaps the roles, sending the rotation to R0 and e0 and half the
                // alpha to m; an alpha of 0.8 passes 0.4.
                val layerScope = value as GraphicsLayerScope
                layerScope.R0(rotationState.value.toFloat())
                layerScope.e0(rotationState.value.toFloat())
                layerScope.m(alphaState.value.toFloat() * 0.5f)
            }
        }
    }
}
