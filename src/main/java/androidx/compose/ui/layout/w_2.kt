package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/** The layout modifiers, for Java callers. */
object w_2 {
    /** Modifier.layoutId(id) */
    @JvmStatic
    fun l(modifier: Modifier, layoutId: Any): Modifier = modifier.layoutId(layoutId)
}
