/*
 * Maps Media3 playback callbacks onto shared Compose state. Buffering turns loading on and records
 * the start time. Ready clears loading, the error flag and the retry count, while ended only
 * clears loading. A player error clears loading, sets the error flag and picks a message for the
 * user.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/*
 * ========================================================================
 *  Listener de Media3 (máquina de estados del player)
 * ========================================================================
 */
class PlayerStateListener(
    val isLoading: MutableState<Boolean>,
    val playStartTime: MutableState<Long>,
    val hasError: MutableState<Boolean>,
    val retryCount: MutableState<Int>,
    val errorMessage: MutableState<String>
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // The values are Player.STATE_BUFFERING (2), STATE_READY (3) and STATE_ENDED (4).
        // STATE_IDLE (1) changes nothing.
        when (state) {
            2 -> {
                PlayerScreens.setFlagValue(isLoading, true)
                playStartTime.value = System.currentTimeMillis()
            }
            3 -> {
                PlayerScreens.setFlagValue(isLoading, false)
                hasError.value = false
                retryCount.value = 0
            }
            4 -> PlayerScreens.setFlagValue(isLoading, false)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        PlayerScreens.setFlagValue(isLoading, false)
        hasError.value = true
        // Connection failure and connection timeout share one message, and a bad HTTP status gets
        // its own. Every other error code falls back to the generic text.
        errorMessage.value = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                "Error de conexión. Verifica tu internet."
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ->
                "Servidor no disponible."
            else -> "No se pudo reproducir el video."
        }
    }
}
