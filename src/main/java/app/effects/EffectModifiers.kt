/*
 * Provides two reusable Modifier chains for cards. glassSurface puts focus scaling from
 * focusHighlight under a clipped translucent fill and a hairline border. bounceClick ties a spring
 * scale driven by the press state to a click that shows no ripple.
 */
package app.effects

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.focus.focusHighlight

/** Frosted card: translucent white fill and hairline border in [shape]; grows to [scale] on focus. */
fun Modifier.glassSurface(shape: Shape, scale: Float = 1f): Modifier =
    focusHighlight(shape, focusedScale = scale)
        .clip(shape)
        .background(Color.White.copy(alpha = 0.06f), shape)
        .border(1.dp, Color.White.copy(alpha = 0.12f), shape)

/** Click that shrinks the element slightly while pressed. */
fun Modifier.bounceClick(onClick: () -> Unit): Modifier = composed {
    // One interaction source feeds both the pressed state and clickable; with two separate
    // sources, the scale would never see the press.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // A damping ratio of 0.5 lets the scale overshoot slightly as it springs back to 1 after
    // release.
    val scale by animateFloatAsState(if (pressed) 0.95f else 1f, spring(dampingRatio = 0.5f), label = "bounce")
    // graphicsLayer scales only the drawing, so the layout and touch bounds stay full size while
    // the element is pressed.
    graphicsLayer { scaleX = scale; scaleY = scale }
        .clickable(interactionSource = interaction, indication = null, onClick = onClick)
}
