package colors

import androidx.compose.ui.graphics.Color

/** Alpha helpers for packed colours. */
object AlphaColors {
    /** [color] with alpha = animated [value] x [factor]. */
    fun withScaledAlpha(value: Number, factor: Float, color: Long): Long =
        Color(color.toULong()).copy(alpha = (value.toFloat() * factor).coerceIn(0f, 1f)).value.toLong()
}
