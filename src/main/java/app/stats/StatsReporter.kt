/*
 * Forwards the player's position and duration, in seconds, unchanged to Analytics.reportProgress.
 */
package app.stats

import app.analytics.Analytics

/** The player's periodic report (every 10 s while playing): position and duration in seconds. */
object StatsReporter {
    fun report(positionSeconds: Int, durationSeconds: Int) = Analytics.reportProgress(positionSeconds, durationSeconds)
}
