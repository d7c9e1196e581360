/*
 * After a first ten-second wait, reports both long states divided by 1000 to StatsReporter every
 * ten seconds until the coroutine is cancelled, skipping rounds where the flag or either value is
 * not positive.
 */
package app.player2

import app.stats.StatsReporter

class StatsReportingJob(
    private val enabled: Int,
    private val rate: androidx.compose.runtime.MutableLongState,
    private val total: androidx.compose.runtime.MutableLongState,
) {
    public suspend fun run() {
        kotlinx.coroutines.delay(10_000L)
        while (true) {
            if (enabled > 0 && rate.longValue > 0L && total.longValue > 0L) {
                StatsReporter.report(
                    (rate.longValue / 1000L).toInt(),
                    (total.longValue / 1000L).toInt(),
                )
            }
            kotlinx.coroutines.delay(10_000L)
        }
    }
}
