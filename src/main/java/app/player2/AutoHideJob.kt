/*
 * Hides the player controls once, five seconds after being run, if they are shown and no flag
 * holds them open.
 */
package app.player2

import kotlinx.coroutines.delay

class AutoHideJob(
    private val controlsVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val autoHideEnabled: androidx.compose.runtime.MutableState<Boolean>,
    private val dragging: androidx.compose.runtime.MutableState<Boolean>,
    private val pendingAction: androidx.compose.runtime.MutableState<Boolean>,
    private val buffering: androidx.compose.runtime.MutableState<Boolean>,
) {
    public suspend fun run() {
        // The flags are read only before the wait, so a drag or buffering that starts during the
        // delay does not stop the hide.
        if (controlsVisible.value && autoHideEnabled.value && !dragging.value && !pendingAction.value && !buffering.value) {
            delay(5_000L)
            controlsVisible.value = false
        }
    }
}
