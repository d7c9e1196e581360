/*
 * Runs the indeterminate CircularProgressIndicator from plain code. Colours arrive as packed Longs
 * and the stroke width as dp in a float, and a default bitmask picks Compose's default for each
 * parameter separately.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/** ProgressIndicatorKt's circular spinner from plain code, colours packed. */
object A0_2 {
    /**
     * CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap); [default]
     * bits 0 modifier, 1 color, 2 strokeWidth, 3 trackColor, 4 strokeCap leave them at the defaults.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Example: default = 3 (bits 0 and 1) uses a bare Modifier and circularColor but keeps the
        // given width, track colour and cap. A null modifier also falls back to Modifier even with
        // bit 0 clear.
        val content: @Composable () -> Unit = {
            CircularProgressIndicator(
                modifier = if (default and 1 != 0 || modifier == null) Modifier else modifier,
                color = if (default and 2 != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (default and 4 != 0) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (default and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (default and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else StrokeCap(strokeCap),
            )
        }
        // The cast lets the composable lambda run directly on the caller's composer, so a must be
        // called during composition.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
