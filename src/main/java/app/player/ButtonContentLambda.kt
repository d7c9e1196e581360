package app.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Content lambdas for the labels of buttons and text buttons.
 */
object ButtonContentLambda {
    /**
     * Labels are literal Spanish strings rather than resources, so they do not follow the device
     * locale.
     */
    val RetryButton: @Composable RowScope.() -> Unit = {
        Text("Reintentar", fontWeight = E0.j_2.i)
    }
    val SelectServerButton: @Composable RowScope.() -> Unit = {
        Text("Seleccionar otro servidor")
    }
    /**
     * BackButton and BackButtonStyled produce identical text and color; editing one leaves the
     * other unchanged.
     */
    val BackButton: @Composable RowScope.() -> Unit = {
        Text("Volver", color = b0.p_2(b0.p_2.c(b0.p_2.d, 0.7f)))
    }
    val BackButtonStyled: @Composable RowScope.() -> Unit = {
        Text("Volver", color = b0.p_2(b0.p_2.c(b0.p_2.d, 0.7f)))
    }
    val HomeButton: @Composable RowScope.() -> Unit = {
        Text("← Volver al inicio")
    }
    val HomeButtonStyled: @Composable RowScope.() -> Unit = {
        Text("← Volver al inicio", fontWeight = E0.j_2.i)
    }
}
