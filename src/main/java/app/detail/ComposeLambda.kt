/*
 * Renders one of two fixed pieces of Compose UI, chosen by an integer variant. Variant 0 draws a
 * dimmed placeholder text, and any other value draws an indeterminate spinner centred in a rounded
 * surface tile. The companion exposes each variant as a ready-made composable lambda, and that
 * lambda builds a fresh instance on every invocation.
 */
package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal class ComposeLambda(
    private val variant: Int,
) {
    @Composable
    fun Content() {
        // Only 0 selects the text, so every other value, including negatives, falls through to the
        // spinner branch.
        when (variant) {
            0 -> {
                // The placeholder uses the theme's secondary text colour at 40% alpha.
                Text(
                    text = "XXXX-XXXX-XXXX",
                    color = AppColors.textSecondary.copy(alpha = 0.4f),
                )
            }
            else -> {
                // The clip comes before the background so the surface colour is drawn inside the
                // rounded shape. The Int argument of RoundedCornerShape is a corner percentage.
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .clip(RoundedCornerShape(20))
                        .background(AppColors.surface),
                    contentAlignment = Alignment.Center,
                ) {
                    // With no progress value passed, the indicator spins indefinitely.
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        color = AppColors.primary,
                        strokeWidth = 3.dp,
                    )
                }
            }
        }
    }

    companion object {
        /** Variant 0 (the code placeholder) and variant 1 (the spinner tile) as shared content lambdas. */
        @JvmField val placeholderNumberLambda: @Composable () -> Unit = { ComposeLambda(0).Content() }
        @JvmField val containerLambda: @Composable () -> Unit = { ComposeLambda(1).Content() }
    }
}
