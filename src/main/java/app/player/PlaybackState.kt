package app.player

/** What the live-TV player reports while it opens and plays a signal. */
sealed class PlaybackState {
    /** Opening the stream or refilling its buffer. */
    object Buffering : PlaybackState()

    /** Frames are playing. */
    object Playing : PlaybackState()

    /** The stream ended. */
    object Ended : PlaybackState()

    /** The stream could not be played; [message] is the player's reason. */
    data class Failed(val message: String?) : PlaybackState()
}
