@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal

/** Shrunk name of the Typography file facade. */
object t1_2 {
    /** LocalTypography */
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = LocalTypography
}
