package app.player2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope

class PlayerEffectFactory(
    private val index: Int,
    private val autoPlay: Boolean,
    private val player: ExoPlayer,
    private val url: String,
    private val context: Context,
    private val positionMs: MutableLongState,
    private val durationMs: MutableLongState,
    private val title: String,
    private val subtitle: String,
    private val referer: String,
    private val attempt: Int,
    private val errorState: MutableState<Int>,
    private val loadingState: MutableState<Int>,
    private val playingState: MutableState<String>
) : (DisposableEffectScope) -> ProgressSaveEffect {
    /**
     * The scope is unused; each call builds a new ProgressSaveEffect from the values captured at
     * construction.
     */
    override fun invoke(scope: DisposableEffectScope): ProgressSaveEffect {
        // Arguments are positional and several share a type (Strings, MutableLongStates), so
        // swapping two of them still compiles.
        return ProgressSaveEffect(
            index,
            autoPlay,
            player,
            url,
            context,
            positionMs,
            durationMs,
            title,
            subtitle,
            referer,
            attempt,
            errorState,
            loadingState,
            playingState
        )
    }
}
