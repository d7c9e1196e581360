/*
 * Runs Material3 Surface from Java on the caller's composer. It turns packed colours into Color,
 * float elevations into dp, and a default bitmask into per-parameter fallbacks, and casts the raw
 * Function2 content back to a composable lambda.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.compose.members.callComposable

/** SurfaceKt's Surface, for Java callers. */
object k1_2 {
    /**
     * Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation) { content }
     * called from plain code. Colours come packed and elevations in dp; each set bit of [default]
     * (2 shape, 4 color, 8 contentColor, 16 tonalElevation, 32 shadowElevation) leaves that
     * parameter at Surface's own default.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        modifier: Modifier,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        callComposable(composer, changed) {
            // The surface colour is resolved first because contentColorFor needs the final value.
            // With flags 4 and 8 set, the surface takes the theme's surface colour and the content
            // its matching on-colour.
            val surfaceColor = if (default and 4 != 0) MaterialTheme.colorScheme.surface else Color(color.toULong())
            // A null shape falls back to RectangleShape just as flag 2 does, and default = 48
            // (flags 16 and 32) gives zero tonal and shadow elevation.
            Surface(
                modifier = modifier,
                shape = if (default and 2 != 0 || shape == null) RectangleShape else shape,
                color = surfaceColor,
                contentColor = if (default and 8 != 0) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                tonalElevation = if (default and 16 != 0) 0.dp else tonalElevation.dp,
                shadowElevation = if (default and 32 != 0) 0.dp else shadowElevation.dp,
                content = content as @Composable () -> Unit,
            )
        }
    }
}
