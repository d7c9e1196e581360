@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal

/** The Typography file facade's LocalTypography. */
object t1_2 {
    /** LocalTypography */
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = LocalTypography
}
