/*
 * Fixed dark colours for the live-TV screens. Channel cards and rows use card, and logo boxes use
 * surface.
 */
package app.ui

import androidx.compose.ui.graphics.Color

/** The dark surfaces of the live-TV screens. */
object Palette {
    val background = Color(0xFF0A0A0F)
    val screenBackground = Color(0xFF0E0E18)
    val surface = Color(0xFF1A1A24)
    val card = Color(0xFF1A1A2E)
    val outline = Color(0xFF2A2A3A)
}
