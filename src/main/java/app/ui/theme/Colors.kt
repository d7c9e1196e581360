/*
 * Top-level colours for the overlay dialogs, read directly wherever they are used.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// The dialog palette of the player overlays: dark glass surfaces with gold accents.
val Gold = Color(0xFFD4AF37)
val GoldGlow = Color(0xFFF5D76E)
val GlassDark = Color(0xEE15151C)
val GlassBorderLight = Color(0x33FFFFFF)
val Ink = Color(0xFF0B0B10)
val Muted = Color(0xFFA0A0AA)
val Cream = Color(0xFFF3EAD3)
