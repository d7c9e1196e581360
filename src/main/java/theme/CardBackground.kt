package theme

import androidx.compose.ui.graphics.Color

/** Background of the small floating cards (loading card, dialogs). */
val CardBackground = Color(0xFF1A1A24)
