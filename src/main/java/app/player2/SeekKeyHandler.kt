/*
 * Turns left and right D-pad presses into 10-second seeks while visibleState is true. Each target
 * goes to three callbacks in order: player, state and overlay.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/** Maneja D-Pad izquierda/derecha: ±10s seek. Captura 6 variables como parámetros del constructor
 *  y compara con Key.DirectionLeft/Key.DirectionRight. */
class SeekKeyHandler(
    private val positionMs: Long,
    private val onSeekPlayer: (Long) -> Unit,
    private val onSeekState: (Long) -> Unit,
    private val onSeekOverlay: (Long) -> Unit,
    private val durationMs: Long,
    private val visibleState: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val it = keyEvent.nativeKeyEvent
        // Only key-down counts, so one press seeks once rather than again on release. When hidden
        // or on key-up, returning false leaves the event unconsumed.
        return if (visibleState.value && keyEvent.type == KeyEventType.KeyDown) {
            when (Key(it.keyCode)) {
                // The target is computed from the captured positionMs, not a live position. For
                // example, 4000 ms minus 10000 ms clamps to 0.
                Key.DirectionLeft -> { val t = (positionMs - 10_000).coerceAtLeast(0L); onSeekPlayer(t); onSeekState(t); onSeekOverlay(t); true }
                // At 55000 ms with a 60000 ms duration, 65000 clamps to 60000.
                Key.DirectionRight -> { val t = (positionMs + 10_000).coerceAtMost(durationMs); onSeekPlayer(t); onSeekState(t); onSeekOverlay(t); true }
                else -> false
            }
        } else false
    }
}
