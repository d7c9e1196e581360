/*
 * Lets Java draw a Material3 Icon on the caller's composer. The static b unpacks the tint Long
 * into a Color and forwards to the member b, which applies the default flags and runs Icon inside
 * a composable lambda.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** IconKt's Icon(imageVector, ...) called from plain code with the caller's composer. */
object h0_2 {
    /**
     * Icon with its tint as a packed colour; bit 2 of [default] leaves the modifier out and bit 3
     * the tint (LocalContentColor then applies), as in Icon's own default mask.
     */
    @JvmStatic
    fun b(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = b(imageVector, contentDescription, modifier, Color(tint.toULong()), composer, changed, default)

    fun b(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Color,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // A null modifier also falls back to Modifier, even with flag 4 clear.
        val iconModifier = if (default and 4 != 0 || modifier == null) Modifier else modifier
        // With flag 8 set the tint argument is ignored and Icon's own default tint applies. So
        // default = 12 gives a bare Modifier with that default tint, while default = 0 uses both
        // arguments as passed.
        val content: @Composable () -> Unit = {
            if (default and 8 != 0) Icon(imageVector, contentDescription, iconModifier)
            else Icon(imageVector, contentDescription, iconModifier, tint)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
