/*
 * Exposes Composer.materialize as a static method that Java can call, resolving a modifier chain's
 * composed elements through the given composer.
 */
package app.compose.modifiers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Resolves composed modifiers for a layout node (Composer.materializeModifier). */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
