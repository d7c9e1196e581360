/*
 * Holds at most one playback session in a volatile field and replaces it only by assigning a new
 * object. saveProgress closes any open session and starts a new one, reportProgress stores a copy
 * with the latest position, and reportStop clears the field and logs the share watched. Apart from
 * the log lines, nothing leaves this object.
 */
package app.analytics

import android.util.Log

/**
 * Keeps track of the playback session: what is playing ([saveProgress] opens a session for an
 * episode or movie), how far it got ([reportProgress], also fed every 10 s by StatsReporter) and
 * when it stops ([reportStop] closes the session and logs how much was watched). The progress
 * itself is saved to the server by the player's own save task.
 */
object Analytics {

    /** One playback of a title: its identity and the last position and duration reported, in s. */
    data class Session(
        val contentId: Int,
        val mediaType: String,
        val title: String,
        val episodeTitle: String?,
        val season: Int,
        val episode: Int,
        val positionSeconds: Int = 0,
        val durationSeconds: Int = 0,
    )

    /**
     * Volatile, so a session written on one thread is visible to readers on another. Session's
     * fields are vals, so every change swaps in a whole new object.
     */
    @Volatile
    var current: Session? = null
        private set

    /**
     * Opens the session of the episode about to play; [episodeCount] is the number of episodes of
     * its season, [sourceType] its episode number and [url], [seriesId] its images.
     */
    fun saveProgress(
        episodeCount: Int, title: String?, url: String?, category: String?, seriesId: String?,
        sourceType: Int, contentId: Int, episodeName: String?, seasonNumber: Int,
    ) {
        // The previous session is closed first and logged as stopped, so a new episode never
        // inherits its position.
        reportStop()
        // sourceType becomes the episode number and category becomes the media type, which
        // defaults to "tv". Position and duration start at 0.
        current = Session(contentId, category ?: "tv", title.orEmpty(), episodeName, seasonNumber, sourceType)
        Log.d(TAG, "start ${category ?: "tv"} $contentId T${seasonNumber}E$sourceType of $episodeCount ($title)")
    }

    /** The position reached, in seconds of a known duration. */
    fun reportProgress(positionSeconds: Int, durationSeconds: Int) {
        val session = current ?: return
        // Non-positive values are dropped, so the session keeps its last valid pair. For example,
        // (0, 1200) leaves an earlier (300, 1200) in place.
        if (positionSeconds <= 0 || durationSeconds <= 0) return
        current = session.copy(positionSeconds = positionSeconds, durationSeconds = durationSeconds)
    }

    /** Playback stopped: the session is closed with the last position reported. */
    fun reportStop() {
        // A second stop, or a stop with no session open, returns here and logs nothing.
        val session = current ?: return
        current = null
        // The percent is an integer rounded down: 450 s of 1800 s gives 25. A zero duration gives
        // 0 instead of dividing by zero.
        val percent = if (session.durationSeconds > 0) session.positionSeconds * 100 / session.durationSeconds else 0
        Log.d(TAG, "stop ${session.mediaType} ${session.contentId} at ${session.positionSeconds}s of ${session.durationSeconds}s ($percent%)")
    }

    private const val TAG = "Analytics"
}
