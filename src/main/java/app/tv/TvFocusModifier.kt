/*
 * Builds a TV focus modifier from a fixed scale, colors, border width and shape. A remembered
 * focus flag picks the targets for a scale and two gradient ends. These feed a graphics layer and
 * a linear-gradient border. onFocusChanged sets the flag and forwards each change to the optional
 * callback.
 */
package app.tv

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import l.T_2
import m.d_2
import m.g_2
import androidx.compose.ui.graphics.Shape

/**
 * Modificador de foco para TV.
 *
 * - Escala suave al ganar foco
 * - Borde con degradado animado según el foco
 * - Focus handling (onFocusChanged) y foco propio
 *
 * @param scaleFocused scale factor cuando tiene foco
 * @param scaleColorFocused color del borde cuando tiene foco
 */
class TvFocusModifier(
    private val scaleFocused: Float,
    private val scaleColorFocused: Color,
    private val scaleColorUnfocused: Color,
    private val scaleColorUnfocusedEnd: Color,
    private val onFocusChanged: ((Boolean) -> Unit)?,
    private val scaleBorderWidth: Dp,
    private val scaleShape: Shape,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The flag starts false, so at first the scale target is 1 and both border ends target
        // scaleColorUnfocused.
        var hasFocus by remember { mutableStateOf(false) }
        // The scale target is scaleFocused with focus and 1 without, so for example 1.05 grows the
        // item by 5% on focus.
        val scale by g_2.b(
            targetValue = if (hasFocus) scaleFocused else 1f,
            animationSpec = d_2.h(200),
            label = "tvFocusScale"
        )
        val animatedColor by T_2.a(
            targetValue = if (hasFocus) scaleColorFocused else scaleColorUnfocused,
            animationSpec = d_2.h(200),
            label = "tvFocusBorder"
        )
        // With focus, the gradient runs from scaleColorFocused to scaleColorUnfocusedEnd. Without
        // it, both ends target scaleColorUnfocused, which gives a single-color border.
        val animatedColorEnd by T_2.a(
            targetValue = if (hasFocus) scaleColorUnfocusedEnd else scaleColorUnfocused,
            animationSpec = d_2.h(200),
            label = "tvFocusBorderEnd"
        )
        // onFocusChanged must come before focusable() to see that node's focus. The border follows
        // graphicsLayer, so it scales with the content.
        return modifier
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .onFocusChanged { focusState ->
                hasFocus = focusState.isFocused
                // The callback is null-checked, so passing null keeps only the visual effect.
                onFocusChanged?.invoke(focusState.isFocused)
            }
            .border(
                width = scaleBorderWidth,
                brush = Brush.linearGradient(listOf(animatedColor, animatedColorEnd)),
                shape = scaleShape
            )
            .focusable()
    }
}
