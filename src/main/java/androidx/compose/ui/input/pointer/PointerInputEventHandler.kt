/*
 * Declares a fun interface whose single suspend method holds gesture code.
 */
package androidx.compose.ui.input.pointer

/**
 * Newer Compose's pointer-input handler (not in Compose 1.7): the gesture code run in a
 * PointerInputScope. Here a seek bar runs one as `Modifier.pointerInput(key) { with(handler) { invoke() } }`.
 */
fun interface PointerInputEventHandler {
    /**
     * Runs with PointerInputScope as receiver.
     */
    suspend operator fun PointerInputScope.invoke()
}
