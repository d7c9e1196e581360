/*
 * Holds the theme's colour constants. The top-level AccentColor takes Primary's value, so code
 * outside the object can read it directly.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** The app's brand colours: violet primary, magenta secondary, cyan highlight. */
object AppColors {
    val Primary = Color(0xFF9B6DFF)
    // The same primary and the card surface / secondary text of the redeem card.
    // Its own JVM name: the getters of Primary and primary would both be getPrimary.
    @get:JvmName("getPrimaryLowercase")
    val primary get() = Primary
    val surface = Color(0xFF1C1C24)
    val textSecondary = Color(0xFFB0B0BC)
}

/** The accent of cards, spinners and selected rows. */
val AccentColor = AppColors.Primary
