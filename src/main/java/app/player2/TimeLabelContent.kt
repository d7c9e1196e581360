/*
 * Draws a small rounded label showing the playback time that matches the shared progress fraction,
 * on a translucent two-color gradient with shadowed white text. Reading the progress state inside
 * this composable makes it recompose whenever the fraction changes.
 */
package app.player2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class TimeLabelContent(
    private val duration: Long,
    private val progress: androidx.compose.runtime.MutableFloatState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The fraction times the duration gives the time: 0.5 of 120000 yields 60000, truncated
        // toward zero by toLong, then passed to formatTime.
        val currentTime = (progress.floatValue * duration).toLong()
        // Clip comes before background so the gradient is cut to the rounded corners; padding
        // comes last, so it insets only the text inside the colored area.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            AccentColor.copy(alpha = 0.9f),
                            SecondaryAccentColor.copy(alpha = 0.9f),
                        ),
                    ),
                )
                .padding(horizontal = 10.dp, vertical = 4.dp),
        ) {
            Text(
                text = formatTime(currentTime),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.Black.copy(alpha = 0.5f),
                        offset = Offset(0f, 1f),
                        blurRadius = 2f,
                    ),
                ),
            )
        }
    }
}
