package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/** Shrunk name of KeyInputModifierKt. */
object a_2 {
    /** onKeyEvent(handler) */
    @JvmStatic
    fun a(modifier: Modifier, onKeyEvent: (KeyEvent) -> Boolean): Modifier = modifier.onKeyEvent(onKeyEvent)
}
