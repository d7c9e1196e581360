/*
 * Adds TV-remote focus styling and click handling to Compose modifiers by delegating to
 * tvCardClickable and TvFocusModifier, with defaults suited to the channel page.
 */
package app.tv

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Border colour of a focusable control that has no focus: none. */
val DefaultFocusBorderColor = Color.Transparent

/** Tint of the small icons on dark cards (close, back). */
val IconTint = Color(0xFFB0B0C0)

/** Click from the remote's select keys (tvCardClickable's handler) or from touch. */
fun Modifier.tvClickable(onClick: () -> Unit): Modifier = tvCardClickable(onClick).clickable(onClick = onClick)

/**
 * tvFocusable under the parameter names the channel page uses: the focused border is a solid
 * [focusedBorderColor], the unfocused one [unfocusedBorderColor].
 */
fun Modifier.tvFocusable(
    shape: RoundedCornerShape,
    borderWidth: Dp = 2.dp,
    focusedScale: Float = 1.05f,
    focusedBorderColor: Color = TvFocusBorderColor,
    unfocusedBorderColor: Color = DefaultFocusBorderColor,
): Modifier = composed {
    // TvFocusModifier yields a function of Modifier, which is applied to composed's receiver.
    // composed builds it anew at each use site during composition, so anything it remembers
    // belongs to that element. With the defaults, a focused element grows by 5%.
    TvFocusModifier(focusedScale, focusedBorderColor, unfocusedBorderColor, focusedBorderColor, null, borderWidth, shape)(this)
}
