package app.colors

import androidx.compose.ui.graphics.Color

/** Colours the Java code reads as packed values. */
object Palette {
    /** Tint of the back icon on dark bars. */
    @JvmField
    val iconTint: Long = Color(0xFFB0B0C0).value.toLong()

    /** Tint of the close icon on dialogs (the dim text colour). */
    @JvmField
    val dimText: Long = Color(0xFF9E9E9E).value.toLong()
}
