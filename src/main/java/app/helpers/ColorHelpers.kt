package app.helpers

import androidx.compose.ui.graphics.Color

/** The colour with its alpha multiplied by [alpha] (a solid brush's colour at the text's alpha), packed. */
fun colorWithAlpha(color: Color, alpha: Float): Long =
    (if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)).value.toLong()
