package app.ui.effects

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Soft accent-coloured shadow under the redeem card's message. */
fun Modifier.coloredShadow(shape: Shape): Modifier =
    shadow(8.dp, shape, clip = false, ambientColor = Color(0xFF9B6DFF), spotColor = Color(0xFF9B6DFF))
