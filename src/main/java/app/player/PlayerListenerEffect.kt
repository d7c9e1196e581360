/*
 * Serves as the body of a Compose DisposableEffect. On entry it wraps five MutableState holders in
 * one new PlayerStateListener and registers it on the ExoPlayer. It then returns a
 * PlayerDisposable holding that same player and listener, which Compose runs when the effect
 * leaves composition or its keys change.
 */
package app.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerEffect(
    val player: ExoPlayer,
    val playWhenReady: MutableState<Boolean>,
    val isPlaying: MutableState<Long>,
    val playbackState: MutableState<Boolean>,
    val errorState: MutableState<Int>,
    val trackState: MutableState<String>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener =
            PlayerStateListener(playWhenReady, isPlaying, playbackState, errorState, trackState)
        player.addListener(listener)

        return PlayerDisposable(0, player, listener)
    }
}
