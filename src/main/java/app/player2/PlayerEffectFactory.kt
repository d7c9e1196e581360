/*
 * Holds everything a ProgressSaveEffect needs and builds one each time it is invoked with a
 * DisposableEffectScope. The scope argument itself is never used. Every call passes the same
 * captured values, in constructor order, so two invocations produce effects with identical inputs.
 */
package app.player2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope

class PlayerEffectFactory(
    private val contentId: Int,
    private val skipProgressSave: Boolean,
    private val player: ExoPlayer,
    private val mediaType: String,
    private val context: Context,
    private val positionMs: MutableLongState,
    private val durationMs: MutableLongState,
    private val title: String,
    private val posterPath: String,
    private val backdropPath: String,
    private val totalSeasons: Int,
    private val season: MutableState<Int>,
    private val episode: MutableState<Int>,
    private val episodeTitle: MutableState<String>
) : (DisposableEffectScope) -> ProgressSaveEffect {
    override fun invoke(scope: DisposableEffectScope): ProgressSaveEffect {
        // Season, episode, episode title, position and duration are passed as state objects rather
        // than their current values. The effect can therefore read whatever they hold when it
        // runs, not what they held when the factory was built.
        return ProgressSaveEffect(
            contentId,
            skipProgressSave,
            player,
            mediaType,
            context,
            positionMs,
            durationMs,
            title,
            posterPath,
            backdropPath,
            totalSeasons,
            season,
            episode,
            episodeTitle
        )
    }
}
