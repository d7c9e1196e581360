/*
 * Holds the Text labels used as button contents. Each one is stored once as a RowScope composable
 * val, so callers pass the same lambda instance instead of writing the label inline.
 */
package app.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Content lambdas for the labels of buttons and text buttons.
 */
object ButtonContentLambda {
    @JvmField
    val RetryButton: @Composable RowScope.() -> Unit = {
        Text("Reintentar", fontWeight = E0.j_2.i)
    }
    @JvmField
    val SelectServerButton: @Composable RowScope.() -> Unit = {
        Text("Seleccionar otro servidor")
    }
    @JvmField
    val BackButton: @Composable RowScope.() -> Unit = {
        Text("Volver", color = Color.White.copy(alpha = 0.7f))
    }
    /**
     * Same text and color as BackButton, but the two are separate values, so restyling one leaves
     * the other unchanged.
     */
    @JvmField
    val BackButtonStyled: @Composable RowScope.() -> Unit = {
        Text("Volver", color = Color.White.copy(alpha = 0.7f))
    }
    @JvmField
    val HomeButton: @Composable RowScope.() -> Unit = {
        Text("← Volver al inicio")
    }
    @JvmField
    val HomeButtonStyled: @Composable RowScope.() -> Unit = {
        Text("← Volver al inicio", fontWeight = E0.j_2.i)
    }
}
