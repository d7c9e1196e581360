/*
 * Lets plain code get Column's measure policy, which is composable, by running a composable lambda
 * on the caller's composer; the call must happen during composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** ColumnKt's measure-policy factory. */
object u_2 {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment), called with the caller's composer. */
    @JvmStatic
    fun a(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy {
        // The lambda captures both arguments, so each call's policy reflects its own arrangement
        // and alignment.
        val policy: @Composable () -> MeasurePolicy = { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy)(composer, 1)
    }
}
