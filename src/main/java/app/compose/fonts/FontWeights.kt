/*
 * Java getters for two font weights: Bold is 700 and SemiBold 600.
 */
package app.compose.fonts

import androidx.compose.ui.text.font.FontWeight

/** Weights of the subscription notice: a bold title and a semi-bold button label. */
object FontWeights {
    @JvmStatic
    val titleWeight: FontWeight get() = FontWeight.Bold

    @JvmStatic
    val buttonWeight: FontWeight get() = FontWeight.SemiBold
}
