/*
 * Turns packed Long colours into Compose colours and back; the Long holds the same 64 bits as
 * Color.value.
 */
package app.compose.graphics

import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Colours as the callers hold them (packed Long values) and as Compose takes them:
 * Color(packed) builds a Compose colour; withAlpha replaces the alpha of a packed colour.
 */
object Color {
    /** The card title colour of the subscription notice. */
    @JvmStatic
    val titleText: ComposeColor get() = ComposeColor.White

    operator fun invoke(packed: Long): ComposeColor = ComposeColor(packed.toULong())

    operator fun invoke(color: ComposeColor): ComposeColor = color

    /**
     * Example: opaque white packed, with alpha 0.5f, gives half-transparent white packed; the
     * colour channels stay as they were.
     */
    @JvmStatic
    fun withAlpha(packed: Long, alpha: Float): Long = withAlpha(ComposeColor(packed.toULong()), alpha)

    @JvmStatic
    fun withAlpha(color: ComposeColor, alpha: Float): Long = color.copy(alpha = alpha).value.toLong()
}
