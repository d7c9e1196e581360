/*
 * Java entry point for Modifier.clip.
 */
package app.compose.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/**
 * The clip is appended to the given chain, so it applies to the modifiers that follow it.
 */
object DrawModifiers {
    /** Modifier.clip(shape). */
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
