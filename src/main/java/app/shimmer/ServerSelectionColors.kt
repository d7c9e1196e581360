/*
 * Top-level Color constants visible across the package; TextPrimary is the only one taken from a
 * Color preset instead of an ARGB literal.
 */
package app.shimmer

import androidx.compose.ui.graphics.Color

// Colours of the server-selection dialog.
val DialogSurface = Color(0xFF1A1A2E)
val DialogBackground = Color(0xFF0E0E18)
val AccentPrimary = Color(0xFF9B6DFF)
val AccentSecondary = Color(0xFFE040FB)
val TextPrimary = Color.White
val TextSecondary = Color(0xFFB0B0C0)
val TextMuted = Color(0xFF8A8A9A)
val SubtleBorder = Color(0xFF2A2A3A)
