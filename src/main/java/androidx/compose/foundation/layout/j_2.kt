/*
 * Gives Java screens Spacer and Compose's padding modifiers, with dp passed as plain floats.
 * Spacer runs as a composable lambda on the caller's composer, so d must be called during
 * composition. In the masked variants each set bit zeroes a side instead of using its argument: q
 * with mask 5 (bits 0 and 2) pads only top and bottom. b always returns zero vertical padding, and
 * its mask zeroes only the horizontal. h and g resolve start and end against a layout direction,
 * so the same values land on opposite sides in right-to-left.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The layout calls the screens make: Spacer and the padding modifiers. */
object j_2 {
    /** Spacer(modifier), called from plain code with the caller's composer. */
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier) {
        // The lambda captures modifier, so the Spacer gets exactly the modifier the caller passed.
        val content: @Composable () -> Unit = { Spacer(modifier) }
        // The unchecked cast exposes the lambda's compiled (Composer, Int) form so plain code can
        // invoke it on the given composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    /** padding(all) */
    @JvmStatic
    fun n(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun o(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** padding(start, top, end, bottom); bits 0-3 of [mask] leave a side at 0 */
    @JvmStatic
    fun q(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp, top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp, bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    // The profile grid's paddings.

    /** padding(paddingValues) */
    @JvmStatic
    fun m(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** padding(horizontal, vertical); bit 1 of [mask] leaves vertical at 0 and bit 0 horizontal. */
    @JvmStatic
    fun p(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = if (mask and 2 != 0) 0.dp else vertical.dp)

    /** PaddingValues(horizontal, vertical); bit 1 of [mask] leaves vertical at 0 and bit 0 horizontal. */
    @JvmStatic
    fun b(horizontal: Float, mask: Int): PaddingValues =
        PaddingValues(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = 0.dp)

    // The grid's start/end paddings.

    /** paddingValues.calculateStartPadding(direction) */
    @JvmStatic
    fun h(paddingValues: PaddingValues, direction: androidx.compose.ui.unit.LayoutDirection) = paddingValues.calculateStartPadding(direction)

    /** paddingValues.calculateEndPadding(direction) */
    @JvmStatic
    fun g(paddingValues: PaddingValues, direction: androidx.compose.ui.unit.LayoutDirection) = paddingValues.calculateEndPadding(direction)
}
