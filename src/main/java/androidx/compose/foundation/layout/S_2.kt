/*
 * Lets plain code get Row's measure policy, which is composable, by running a composable lambda on
 * the caller's composer; it must be called during composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** RowKt's measure-policy factory. */
object S_2 {
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment), called with the caller's composer. */
    @JvmStatic
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
        // The lambda captures both arguments, and the unchecked cast exposes its compiled
        // (Composer, Int) form so it can run here.
        val policy: @Composable () -> MeasurePolicy = { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy)(composer, 1)
    }
}
