/*
 * Shows a success badge that pops in, a heading and the optional message, then clears the feedback
 * state after a pause. On first composition a LaunchedEffect sets appeared to true. That drives a
 * spring animation of the badge scale from 0 to 1. The effect then calls ClearFeedbackEffect,
 * which after two seconds sets successVisible to false and message to null.
 */
package app.profile.ui

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun SuccessMessage(successVisible: MutableState<Boolean>, message: MutableState<String?>) {
    // remember keeps this value across recompositions, but it starts false each time the
    // composable enters composition, so the pop-in replays every time.
    var appeared by remember { mutableStateOf(false) }
    // With a damping ratio of 0.4 the spring is underdamped, so the scale overshoots past 1 before
    // it settles, which gives a bounce.
    val scale by animateFloatAsState(
        targetValue = if (appeared) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.4f, stiffness = 300f),
        label = "profileSuccessScale"
    )

    // Keyed on Unit, the effect runs once per entry into composition. If the composable leaves
    // composition within the two seconds, the coroutine is cancelled and the two states are left
    // unchanged.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        appeared = true
        ClearFeedbackEffect(successVisible, message)
    }

    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        Column(
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .graphicsLayer {
                        // Scaling in graphicsLayer changes only drawing, not layout, so the 80dp
                        // box keeps its space while it grows from 0.
                        scaleX = scale
                        scaleY = scale
                    }
                    .clip(CircleShape)
                    .background(Brush.radialGradient(listOf(Color(0xFF4CAF50).copy(alpha = 0.3f), Color.Transparent)))
                    .border(2.dp, Color(0xFF4CAF50), CircleShape),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                Icon(Icons.Filled.CheckCircle, contentDescription = "Éxito", modifier = Modifier.size(40.dp), tint = Color(0xFF4CAF50))
            }
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
            Text("¡Código canjeado!", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // This line appears only while message is non-null; once the effect sets message to
            // null, the text and its spacer disappear on the next recomposition.
            message.value?.let { msg ->
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))
                Text(msg, color = Color(0xFF81C784), style = androidx.compose.material3.MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
