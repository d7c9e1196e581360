/*
 * Runs one check per call. If buffering has already stopped, either at entry or by the 20-second
 * mark, it does nothing; otherwise it restarts the player or raises the final error, depending on
 * retries.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/** Si el buffering sigue tras 20 s, reintenta una vez; después marca el error. */
class BufferingWatchdog(
    val player: ExoPlayer,
    val isBuffering: MutableState<Boolean>,
    val retries: MutableState<Int>,
    val hasError: MutableState<Boolean>,
    val errorMessage: MutableState<String>
) {
    suspend fun run() {
        if (!isBuffering.value) return
        kotlinx.coroutines.delay(20_000)
        if (isBuffering.value) {
            // retries only grows here, so once one restart is counted, every later run that still
            // sees buffering ends in the error.
            if (retries.value >= 1) {
                hasError.value = true
                errorMessage.value = "La conexión es muy lenta. Intenta de nuevo."
                // Clearing the flag makes any later run return at once.
                isBuffering.value = false
            } else {
                retries.value += 1
                player.stop()
                player.prepare()
                player.play()
            }
        }
    }
}
