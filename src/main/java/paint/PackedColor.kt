/*
 * Converts between Compose Color and the raw Long form of Color.value, for code that keeps colours
 * as Longs.
 */
package paint

import androidx.compose.ui.graphics.Color

/** Colours as the draw code passes them: packed in a Long (Color.value). */
object PackedColor {
    val transparent: Long = Color.Transparent.value.toLong()

    /**
     * Round-trips through Color, so the new alpha is encoded in the colour's own colour space
     * before it is packed again.
     */
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    fun withAlpha(color: Color, alpha: Float): Long = color.copy(alpha = alpha).value.toLong()
}

/** The Color a packed value stands for (the boxed form gradient lists hold). */
fun PackedColor(value: Long): Color = Color(value.toULong())
