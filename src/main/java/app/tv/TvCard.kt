package app.tv

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.a_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.home2.KeyEventHandler
import androidx.compose.ui.graphics.Shape

/**
 * Colores del borde de foco: inicio y fin del degradado.
 */
val TvFocusBorderColor = Color(0xFF9B6DFF)
val TvFocusBorderColorEnd = Color(0xFFE040FB)
val TvFocusBackgroundColor = Color(0xFF00E5FF)

private val TvFocusColor = Color(0xFF2A2A3A)

/**
 * Modificador reutilizable para cards focuseables.
 * Aplica el borde de foco (sin escala) y el manejo de teclas para onClick.
 *
 * @param shape forma del borde
 * @param borderWidth grosor del borde
 */
fun Modifier.tvCard(
    onClick: () -> Unit,
    shape: Shape,
    borderWidth: Dp,
): Modifier {
    // With scaleFocused at 1f the card keeps its size, so only the border reacts to focus.
    return tvFocusable(
        shape = shape,
        scaleFocused = 1f,
        scaleBorderWidth = borderWidth
    ).tvCardClickable(onClick)
}

/**
 * Conecta onClick a los eventos de tecla.
 */
fun Modifier.tvCardClickable(onClick: () -> Unit): Modifier {
    return a_2.a(this, KeyEventHandler(onClick, 1))
}

/**
 * Foco del TV: escala animada y borde en degradado entre [borderColorFocused]
 * y [borderColorEnd] cuando tiene foco; sin foco el borde usa un color fijo.
 */
fun Modifier.tvFocusable(
    shape: Shape,
    scaleBorderWidth: Dp = 2.dp,
    scaleFocused: Float = 1.05f,
    borderColorFocused: Color = TvFocusBorderColor,
    borderColorEnd: Color = TvFocusBorderColorEnd,
): Modifier {
    // Despite the name, this is passed as the unfocused colour, so it fills the whole border while
    // there is no focus.
    val unusedColor = Color.Transparent
    // composed is needed because TvFocusModifier uses remember and animations, and it gives each
    // element its own focus state.
    return composed {
        TvFocusModifier(scaleFocused, borderColorFocused, unusedColor, borderColorEnd, null, scaleBorderWidth, shape)(this)
    }
}
