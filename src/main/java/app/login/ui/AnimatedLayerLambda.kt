/*
 * Turns one animated State<Number> into per-frame layer or draw work, with the branch picked by a
 * kind fixed at construction. Each call reads valueState.value afresh and converts it to Float. It
 * then either passes that value, sometimes scaled, to GraphicsLayerScope members, or uses it as an
 * alpha or position when building gradient brushes for DrawScope calls. Kinds 1, 3 and 17 cast the
 * argument to DrawScope and every other kind casts it to GraphicsLayerScope, so passing the other
 * receiver type throws ClassCastException. Offsets and sizes are handed over as Longs holding two
 * Float bit patterns, first value in the high half.
 */
package app.login.ui

import app.compose.members.*
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.shimmer.EpisodeComponents
import geometry.Sizes
import gradients.BrushFactory
import paint.PackedColor
import ui.splash.SplashColors

/**
 * Implements Function1<Any, Unit> so one class can stand in for either a layer block or a draw
 * block; kind picks which, and nothing reassigns it.
 */
class AnimatedLayerLambda(
    @JvmField val valueState: State<Number>,
    @JvmField val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val layerScope = value as GraphicsLayerScope
                // Kind 0 halves the animated value, so a value of 1 passes 0.5; the 0.2 on the
                // next line is constant and does not follow the animation.
                layerScope.P(valueState.value.toFloat() * 0.5f)
                layerScope.m(0.2f)
            }
            1 -> {
                val drawScope = value as DrawScope
                // The animated value becomes the alpha of Palette.primaryGlow, so the gradient's
                // top stop fades with the state while the bottom stop stays transparent.
                val background = PackedColor.withAlpha(Palette.primaryGlow, valueState.value.toFloat())
                val interiorGradient = BrushFactory.verticalGradient(
                    listOf(
                        PackedColor(background),
                        PackedColor(PackedColor.transparent),
                    ),
                    0f,
                    0f,
                    14,
                )
                val gradientStrokeW = drawScope.K0(14)
                // Both halves hold the same float bits, so this Long carries the one K0(14) result
                // twice.
                val cW = (gradientStrokeW.toRawBits().toLong() shl 32) or (gradientStrokeW.toRawBits().toLong() and 0xffffffffL)
                // The size packs the width in the high 32 bits and the height in the low 32 bits
                val cornerRadiusPx = Float.fromBits((drawScope.p() shr 32).toInt())
                // The low half here is the Float from p()'s low 32 bits with the K0(8) result
                // added on top.
                val cornerRadiusPx1 = drawScope.K0(8) + Float.fromBits((drawScope.p() and 0xffffffffL).toInt())
                val c = (cornerRadiusPx.toRawBits().toLong() shl 32) or (cornerRadiusPx1.toRawBits().toLong() and 0xffffffffL)
                val tOffset1 = -drawScope.K0(4)
                // tOffset1 is negative, so its raw bits form a negative Int, and toLong would
                // sign-extend it. For -1f, bits 0xBF800000 would widen to 0xFFFFFFFFBF800000 and
                // overwrite the 0f in the high half; the 0xffffffffL mask keeps only 0xBF800000.
                val t = (0f.toRawBits().toLong() shl 32) or (tOffset1.toRawBits().toLong() and 0xffffffffL)
                DrawScope.C0(drawScope, interiorGradient, t, c, cW, null, 240)
            }
            2 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.R0(valueState.value.toFloat())
                layerScope.e0(valueState.value.toFloat())
            }
            3 -> {
                val drawScope = value as DrawScope
                val accentColor = EpisodeComponents.accentColor
                val c1 = PackedColor.withAlpha(accentColor, 0f)
                val c2 = PackedColor.withAlpha(accentColor, 0.15f)
                val c3 = PackedColor.withAlpha(EpisodeComponents.highlightColor, 0.1f)
                val c4 = PackedColor.withAlpha(accentColor, 0f)
                // The four stops start and end at fully transparent accent, with 0.15 accent and
                // 0.1 highlight in the middle, so only a narrow band is visible.
                val colors = listOf(
                    PackedColor(c1),
                    PackedColor(c2),
                    PackedColor(c3),
                    PackedColor(c4),
                )
                val shimmerW = Float.fromBits((drawScope.p() shr 32).toInt())
                // The gradient spans 0.3 of p()'s high half on each side of the animated fraction.
                // With value 0.5 and a high half of 400 it runs from 80 to 320; values below 0.3
                // push the start negative.
                val sStart = (valueState.value.toFloat() - 0.3f) * shimmerW
                val shimmerE = Float.fromBits((drawScope.p() shr 32).toInt())
                val sEnd = (valueState.value.toFloat() + 0.3f) * shimmerE
                val shimmerBrush = BrushFactory.horizontalGradient(colors, sStart, sEnd, 8)
                drawScope.p()
                // Each half of p() is enlarged by 8 before being packed as the extent passed
                // below, together with a 0L offset.
                val shimmerTileW = Float.fromBits((drawScope.p() shr 32).toInt()) + 8f
                val shimmerTileH = Float.fromBits((drawScope.p() and 0xffffffffL).toInt()) + 8f
                DrawScope.C0(
                    drawScope,
                    shimmerBrush,
                    0L,
                    (shimmerTileW.toRawBits().toLong() shl 32) or (shimmerTileH.toRawBits().toLong() and 0xffffffffL),
                    0L,
                    null,
                    250,
                )
            }
            4 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.R0(valueState.value.toFloat())
                layerScope.e0(valueState.value.toFloat())
            }
            5 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.e1(valueState.value.toFloat())
            }
            6 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.m(valueState.value.toFloat())
            }
            7 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.e1(valueState.value.toFloat())
            }
            8 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.m(valueState.value.toFloat())
            }
            // These kinds, along with 2, 4 and the else branch, pass the unscaled value to both R0
            // and e0.
            9, 10, 11, 12, 16, 19 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.R0(valueState.value.toFloat())
                layerScope.e0(valueState.value.toFloat())
            }
            13 -> {
                val layerScope = value as GraphicsLayerScope
                // Kind 13 scales by 0.95, so a state of 1 passes 0.95 to both calls.
                layerScope.R0(valueState.value.toFloat() * 0.95f)
                layerScope.e0(valueState.value.toFloat() * 0.95f)
            }
            14 -> {
                val layerScope = value as GraphicsLayerScope
                // Kind 14 multiplies by 200, so a value running from 0 to 1 passes 0 to 200.
                layerScope.e1(valueState.value.toFloat() * 200f)
            }
            15, 18 -> {
                val layerScope = value as GraphicsLayerScope
                layerScope.P(valueState.value.toFloat())
            }
            17 -> {
                val drawScope = value as DrawScope
                // x and y are half of each packed half; for halves of 1080 and 1920, the center
                // packs (540, 960).
                val x = Float.fromBits((drawScope.p() shr 32).toInt()) / 2f
                val y = Float.fromBits((drawScope.p() and 0xffffffffL).toInt()) / 2f
                val center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                val backgroundColors = listOf(
                    PackedColor(SplashColors.backgroundCenter),
                    PackedColor(SplashColors.backgroundEdge),
                )
                // The gradient's radius is 0.6 of Sizes.dimension(p()), while the drawn radius is
                // the full value.
                DrawScope.a0(
                    drawScope,
                    BrushFactory.radialGradient(backgroundColors, center, Sizes.dimension(drawScope.p()) * 0.6f, 8),
                    Sizes.dimension(drawScope.p()),
                    center,
                    null,
                    120,
                )
                // Drawn second, the glow sits over the background. It takes the animated value as
                // its alpha and keeps a fixed 450 radius that does not change with p().
                val glow = PackedColor.withAlpha(SplashColors.glow, valueState.value.toFloat())
                val glowColors = listOf(
                    PackedColor(glow),
                    PackedColor(PackedColor.transparent),
                )
                DrawScope.a0(
                    drawScope,
                    BrushFactory.radialGradient(glowColors, center, 450f, 8),
                    450f,
                    center,
                    null,
                    120,
                )
            }
            else -> {
                // Unlisted kinds get the same R0/e0 pair as kind 2 instead of failing, and they
                // still require a GraphicsLayerScope.
                val layerScope = value as GraphicsLayerScope
                layerScope.R0(valueState.value.toFloat())
                layerScope.e0(valueState.value.toFloat())
            }
        }
    }
}
