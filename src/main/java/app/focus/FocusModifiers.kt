/*
 * Two modifier factories give elements D-pad focus feedback on a TV UI. focusHighlight keeps a
 * focus flag for each element, which onFocusChanged sets. The flag drives a 200 ms scale animation
 * and a border-colour animation. focusClickable adds a clickable without ripple, the kind of later
 * focus target the highlight needs.
 */
package app.focus

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Border colour of a focused element (the accent of the TV screens). */
val FocusBorderColor = Color(0xFF9B6DFF)

/**
 * D-pad focus feedback: while this element or one of its children holds focus it grows to
 * [focusedScale] and draws a [borderWidth] accent border in [shape]. It does not make the element
 * focusable by itself; a later clickable (or a button) is the focus target.
 */
fun Modifier.focusHighlight(shape: Shape, focusedScale: Float = 1.05f, borderWidth: Dp = 2.dp): Modifier = composed {
    // Each composed instance remembers its own flag; hasFocus is also true while a child holds
    // focus.
    var focused by remember { mutableStateOf(false) }
    // When focus leaves, the element animates back to scale 1 and a transparent border.
    val scale by animateFloatAsState(if (focused) focusedScale else 1f, tween(200), label = "focusScale")
    val borderColor by animateColorAsState(if (focused) FocusBorderColor else Color.Transparent, tween(200), label = "focusBorder")
    // graphicsLayer comes first, so the scale also applies to the border and content drawn after
    // it.
    graphicsLayer { scaleX = scale; scaleY = scale }
        .onFocusChanged { focused = it.hasFocus }
        .border(borderWidth, borderColor, shape)
}

/**
 * Click without ripple that also answers the remote's Enter / D-pad centre (clickable handles both
 * keys once the element has focus).
 */
fun Modifier.focusClickable(onClick: () -> Unit): Modifier = composed {
    // The remembered interaction source lives across recompositions.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
