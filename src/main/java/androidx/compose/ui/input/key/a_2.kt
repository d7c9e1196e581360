package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/** KeyInputModifierKt's onKeyEvent, for the callers that name this holder. */
object a_2 {
    /** onKeyEvent(handler) */
    @JvmStatic
    fun a(modifier: Modifier, onKeyEvent: (KeyEvent) -> Boolean): Modifier = modifier.onKeyEvent(onKeyEvent)
}
