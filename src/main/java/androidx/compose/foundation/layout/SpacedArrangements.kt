/*
 * Builds a horizontal spaced-by arrangement from a dp count and an alignment, and picks that
 * alignment from an int kind.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * Arrangement.spacedBy(space dp, alignment) as the profile row builds it: the spaced
 * arrangement (e_2; rtlMirror is always true for a horizontal one) over the alignment lambda
 * numbered [kind] (g_2: 0 start, 1 end, 2 centre).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun e_2(space: Float, rtlMirror: Boolean, alignment: Alignment.Horizontal): Arrangement.Horizontal =
    Arrangement.spacedBy(space.dp, alignment)

/**
 * Any kind besides 0 and 1, negatives included, gives the centred alignment.
 */
@Suppress("FunctionName")
fun g_2(kind: Int): Alignment.Horizontal = when (kind) {
    0 -> Alignment.Start
    1 -> Alignment.End
    else -> Alignment.CenterHorizontally
}
