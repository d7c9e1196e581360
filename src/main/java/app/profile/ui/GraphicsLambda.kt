/*
 * One callback whose kind picks the job. With kind 0 it copies the animatable's current value into
 * a graphics layer's alpha. With any other kind it draws on a DrawScope: first a faint mark across
 * the vertical middle, then a gradient whose right end moves with the same animated value. Passing
 * the same Animatable to both kinds ties the fade and the sweep to one progress value.
 */
package app.profile.ui

import app.compose.members.*
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import ui.splash.SplashScreen

class GraphicsLambda(
    private val alpha: Animatable<Float, *>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked by kind, so passing kind 0 with any other scope type
                // throws ClassCastException.
                scope as GraphicsLayerScope
                scope.alpha = alpha.value
            }
            else -> {
                scope as DrawScope
                // Faint background line through the vertical center, as thick as the canvas is tall
                val bgGlowColor = b0.p_2.c(b0.p_2.d, 0.08f)
                // Each point packs x into the high 32 bits and y into the low 32 bits. For
                // example, if scope.p() holds 400f high and 100f low, lineStart is (0, 50),
                // lineEnd is (400, 50), and 100f is passed as the last argument.
                val lineStartY = Float.fromBits((scope.p() and 0xffffffffL).toInt()) / 2.0f
                val lineStart = (0.0f.toRawBits().toLong() shl 32) or (lineStartY.toRawBits().toLong() and 0xffffffffL)
                val canvasWidth = Float.fromBits((scope.p() shr 32).toInt())
                val lineEndY = Float.fromBits((scope.p() and 0xffffffffL).toInt()) / 2.0f
                val lineEnd = (lineEndY.toRawBits().toLong() and 0xffffffffL) or (canvasWidth.toRawBits().toLong() shl 32)
                scope.n0(bgGlowColor, lineStart, lineEnd, Float.fromBits((scope.p() and 0xffffffffL).toInt()))
                // Horizontal sweep glow that scales with animation progress
                val sweepWidth = alpha.value * Float.fromBits((scope.p() shr 32).toInt())
                if (sweepWidth > 0f) {
                    val glowGradient = s2.g_2.s(
                        listOf(
                            b0.p_2(SplashScreen.gradientStartColor),
                            b0.p_2(SplashScreen.gradientMiddleColor),
                            b0.p_2(SplashScreen.gradientEndColor),
                        ),
                        0.0f,
                        Float.fromBits((scope.p() shr 32).toInt()),
                        8,
                    )
                    val sweepStartY = Float.fromBits((scope.p() and 0xffffffffL).toInt()) / 2.0f
                    val sweepStart = (0.0f.toRawBits().toLong() shl 32) or (sweepStartY.toRawBits().toLong() and 0xffffffffL)
                    val sweepEndY = Float.fromBits((scope.p() and 0xffffffffL).toInt()) / 2.0f
                    val sweepEnd = (sweepEndY.toRawBits().toLong() and 0xffffffffL) or (sweepWidth.toRawBits().toLong() shl 32)
                    DrawScope.f1(
                        scope,
                        glowGradient,
                        sweepStart,
                        sweepEnd,
                        Float.fromBits((scope.p() and 0xffffffffL).toInt()),
                        0f,
                        480,
                    )
                }
            }
        }
    }
}
