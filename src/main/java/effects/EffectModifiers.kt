package effects

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.focus.focusClickable

/** Purple glow under the login button: a coloured shadow of [elevation] in [shape]. */
fun Modifier.glowShadow(shape: Shape, elevation: Dp): Modifier =
    shadow(elevation, shape, clip = false, ambientColor = Color(0xFF9B6DFF), spotColor = Color(0xFFE040FB))

/** Click without ripple (the caller draws its own pressed state). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = focusClickable(onClick)
