package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/** Shrunk holder of the layout modifiers. */
object w_2 {
    /** Modifier.layoutId(id) */
    @JvmStatic
    fun l(modifier: Modifier, layoutId: Any): Modifier = modifier.layoutId(layoutId)
}
