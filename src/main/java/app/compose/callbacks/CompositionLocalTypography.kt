/*
 * Gives the screens the theme's typography, which can be read only during composition, and the
 * padlock icon of the subscription card.
 */
package app.compose.callbacks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.vector.ImageVector

/** The theme's typography as the screens read it, and the icon of the subscription notice. */
object CompositionLocalTypography {
    /** MaterialTheme.typography (the value of LocalTypography). */
    val current: Typography
        /**
         * ReadOnlyComposable: the read creates no group of its own, and outside a MaterialTheme it
         * yields the default Typography().
         */
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography

    /** The padlock shown on the "subscription required" card. */
    @JvmStatic
    fun subscriptionIcon(): ImageVector = Icons.Filled.Lock
}
