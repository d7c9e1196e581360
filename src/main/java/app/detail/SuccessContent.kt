/*
 * Shows a short confirmation after a code is accepted, then ends the flow by itself. Composing
 * invoke starts one effect that clears loading, triggers the badge's spring animation and, two
 * seconds later, resets the success, error, input and dialog states. The layout is a centered
 * column with a bouncing circular badge, a fixed title and, when message holds text, that text
 * beneath it. The states belong to the caller, so the reset reaches every place that reads them.
 */
package app.detail

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.h
import androidx.compose.material3.l
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * Of the seven states, only message is read here; the effect writes the other six.
 */
class SuccessContent(
    private val error: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val success: MutableState<Boolean>,
    private val codeInput: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val dialogVisible: MutableState<Boolean>,
    private val message: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // This starts false on each entry to composition and is flipped by the effect, which gives
        // the animation a change to follow. Starting true would show the badge at full size with
        // no spring.
        val appeared = remember { mutableStateOf(false) }
        // The scale goes from 0 to 1. A damping ratio of 0.4 is below 1, so the scale overshoots
        // full size and settles back.
        val successScale = animateFloatAsState(
            targetValue = if (appeared.value) 1f else 0f,
            animationSpec = spring(
                dampingRatio = 0.4f,
                stiffness = 300f
            ),
            label = "successScale"
        )

        // Runs once when the success content enters the composition
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once each time the content enters composition. If it
            // leaves composition within the delay, the coroutine is cancelled and the reset below
            // never runs. Loading is cleared first so no progress state shows during the
            // confirmation. The badge then springs from nothing to full size.
            loading.value = false
            appeared.value = true
            delay(2000)
            // Every flag and field this screen touches is reset, so a reopened dialog starts
            // blank.
            success.value = false
            error.value = false
            errorMessage.value = ""
            codeInput.value = ""
            dialogVisible.value = false
        }

        Box(
            modifier = W_2.e(
                W_2.o(Modifier, 300),
                1f
            ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The scale is applied before clip, background and border, so each animation frame
                // resizes the circle, its gradient and its outline together.
                Box(
                    modifier = W_2.k(Modifier, 80)
                        .scale(successScale.value)
                        .clip(CircleShape)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    Color(4283215696L).copy(alpha = 0.3f),
                                    Color.Transparent
                                )
                            )
                        )
                        .border(
                            width = 2.dp,
                            color = Color(4283215696L),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "✅",
                        fontSize = 36.sp
                    )
                }

                Spacer(
                    modifier = W_2.g(Modifier, 16)
                )

                Text(
                    text = "¡Código canjeado!",
                    style = MaterialTheme.typography.h,
                    color = Color.White,
                    fontWeight = E0.j_2.i
                )

                // Copying to a local lets the null check smart-cast, which a MutableState's value
                // property does not allow directly.
                val value = message.value
                if (value != null) {
                    // The spacer is added only with the message, so a null message leaves no gap
                    // under the title.
                    Spacer(W_2.g(Modifier, 4))
                    Text(
                        text = value,
                        style = MaterialTheme.typography.l,
                        color = Color(4286695300L)
                    )
                }
            }
        }
    }
}
