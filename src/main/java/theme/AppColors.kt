/*
 * Packs fixed ARGB colours into the Long form of Color.value once, when the object loads.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The catalog and hero drawings' colours, packed as their draw lambdas pass them. */
object AppColors {
    /**
     * The 0xFF prefix is the alpha byte, so every colour here is fully opaque.
     */
    val colorTextPrimary: Long = Color(0xFFF0F0FC).value.toLong()
    val colorGold: Long = Color(0xFFFFC857).value.toLong()
    val colorPink: Long = Color(0xFFE040FB).value.toLong()
    val colorCyan: Long = Color(0xFF00E5FF).value.toLong()
    val colorAccentBlue: Long = Color(0xFF3D5AFE).value.toLong()
    val colorPrimaryDark: Long = Color(0xFF0A0A0F).value.toLong()
}
