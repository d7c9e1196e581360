/*
 * Alpha is the animated value times alpha, clamped: 0.8 × 0.5 gives 0.4, 3 × 0.5 gives 1.
 */
package colors

import androidx.compose.ui.graphics.Color

/** A colour at an alpha scaled by an animated value (the splash dots). */
object ColorAlpha {
    @JvmStatic
    fun withAlpha(animatedAlpha: Number, alpha: Float, color: Color): Color =
        color.copy(alpha = (animatedAlpha.toFloat() * alpha).coerceIn(0f, 1f))
}
