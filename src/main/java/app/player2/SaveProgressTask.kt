/*
 * Saves watch progress for one title through DataRepository, choosing the movie or series call by
 * mediaType and season. Fixed details come from the constructor, while season, episode and episode
 * title are read from their MutableState when saveProgress runs, so the values current at that
 * moment are saved. Failed results and thrown exceptions are only logged, so callers never receive
 * an error.
 */
package app.player2

import android.util.Log
import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository

class SaveProgressTask(
    private val mediaType: String,
    private val repository: DataRepository,
    private val contentId: Int,
    private val title: String,
    private val posterPath: String,
    private val backdropPath: String,
    private val durationSeconds: Int,
    private val positionSeconds: Int,
    private val totalSeasons: Int,
    private val season: MutableState<Int>,
    private val episode: MutableState<Int>,
    private val episodeTitle: MutableState<String>,
) {
    suspend fun saveProgress() {
        try {
            // Anything but a series ("tv") uses saveMovieProgress. A series uses saveSeriesProgress only when
            // season is positive, so a series at season 0 also goes through saveMovieProgress, which gets
            // no season, episode or episode title.
            if (mediaType != "tv" || season.value <= 0) {
                val result = repository.saveMovieProgress(
                    contentId,
                    title,
                    posterPath,
                    backdropPath,
                    durationSeconds,
                    positionSeconds,
                )
                // A failed Result is logged with its exception and not retried.
                if (result.isFailure) {
                    Log.e("VideoPlayer", "Error saving movie progress", result.exceptionOrNull())
                }
            } else {
                val result = repository.saveSeriesProgress(
                    contentId,
                    title,
                    posterPath,
                    backdropPath,
                    season.value,
                    episode.value,
                    episodeTitle.value,
                    durationSeconds,
                    positionSeconds,
                    totalSeasons,
                )
                // Same handling as the movie branch, with its own log message.
                if (result.isFailure) {
                    Log.e("VideoPlayer", "Error saving series progress", result.exceptionOrNull())
                }
            }
        } catch (e: Exception) {
            // Catches exceptions thrown by either repository call, as opposed to failures returned
            // inside a Result.
            Log.e("VideoPlayer", "Exception saving progress", e)
        }
    }
}
