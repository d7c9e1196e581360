/*
 * Re-prepares the ExoPlayer and asks it to play every three seconds while the retry flag stays
 * set, logging any exception instead of stopping.
 */
package app.player2

import android.util.Log
import kotlinx.coroutines.delay

class PlayerRetryJob(
    private val player: androidx.media3.exoplayer.ExoPlayer,
    private val retryEnabled: androidx.compose.runtime.MutableState<Boolean>,
) {
    public suspend fun run() {
        if (!retryEnabled.value) return
        while (retryEnabled.value) {
            delay(3_000L)
            // The flag is checked again after each wait, so clearing it during the delay skips the
            // next prepare.
            if (!retryEnabled.value) return
            try {
                player.prepare()
                player.setPlayWhenReady(true)
            } catch (error: Exception) {
                Log.e("VideoPlayer", "Retry failed: " + error.message)
            }
        }
    }
}
