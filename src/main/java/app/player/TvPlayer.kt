/*
 * Wraps one ExoPlayer and turns its listener callbacks into two StateFlows that a UI can collect.
 * play() sets Buffering at once, and the listener then moves the state on as the player reports
 * buffering, readiness, playback, end or errors. Track changes become the distinct video heights
 * of the stream, highest first. createView attaches this same player to a PlayerView without
 * controls, and release detaches the listener before freeing the player.
 */
package app.player

import android.content.Context
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ExoPlayer for a live signal. [playbackState] follows the player (null before the first play),
 * [tracks] lists the stream's video qualities ("720p", ...) once they are known.
 */
class TvPlayer(context: Context) {
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    private val _playbackState = MutableStateFlow<PlaybackState?>(null)
    val playbackState: StateFlow<PlaybackState?> = _playbackState.asStateFlow()

    private val _tracks = MutableStateFlow<List<Any>>(emptyList())
    val tracks: StateFlow<List<Any>> = _tracks.asStateFlow()

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> _playbackState.value = PlaybackState.Buffering
                Player.STATE_ENDED -> _playbackState.value = PlaybackState.Ended
                // If READY arrives while playWhenReady is false, the state is left as it was, for
                // example still Buffering.
                Player.STATE_READY -> if (player.playWhenReady) _playbackState.value = PlaybackState.Playing
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Only the start of playback is reported here, so a pause leaves the last state in
            // place.
            if (isPlaying) _playbackState.value = PlaybackState.Playing
        }

        override fun onPlayerError(error: PlaybackException) {
            _playbackState.value = PlaybackState.Failed(error.message)
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Heights of 0 or below are dropped, so formats of heights 1080, 720, 720 and 0 give
            // ["1080p", "720p"].
            _tracks.value = tracks.groups
                .filter { it.type == C.TRACK_TYPE_VIDEO }
                .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).height } }
                .filter { it > 0 }
                .distinct()
                .sortedDescending()
                .map { "${it}p" }
        }
    }

    init {
        player.addListener(listener)
    }

    /** Opens [url] and plays it as soon as it is ready. */
    fun play(url: String) {
        // Set here so the state leaves null right away, before the player reports anything.
        _playbackState.value = PlaybackState.Buffering
        player.setMediaItem(MediaItem.fromUri(url))
        player.playWhenReady = true
        player.prepare()
    }

    /** A surface showing this player. */
    fun createView(context: Context): View = PlayerView(context).also {
        it.player = player
        it.useController = false
    }

    fun release() {
        // The listener is removed first, so no callback writes to the flows during or after the
        // release.
        player.removeListener(listener)
        player.release()
    }
}
