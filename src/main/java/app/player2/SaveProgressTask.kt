package app.player2

import android.util.Log
import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository

class SaveProgressTask(
    private val deviceType: String,
    private val repository: DataRepository,
    private val contentId: Int,
    private val title: String,
    private val streamUrl: String,
    private val posterUrl: String,
    private val position: Int,
    private val episode: Int,
    private val season: Int,
    private val positionState: MutableState<Int>,
    private val durationState: MutableState<Int>,
    private val qualityState: MutableState<String>,
) {
    /**
     * Every failure, whether returned in the Result or thrown, is only logged, so the caller never
     * sees an error from saving.
     */
    suspend fun saveProgress() {
        try {
            // Non-tv devices always use saveMovieProgress. A tv uses saveSeriesProgress only when
            // positionState is positive, so a tv at position 0 also goes through saveMovieProgress,
            // which gets no duration, quality or season.
            if (deviceType != "tv" || positionState.value <= 0) {
                val result = repository.saveMovieProgress(
                    contentId,
                    title,
                    streamUrl,
                    posterUrl,
                    position,
                    episode,
                )
                if (result.isFailure) {
                    Log.e("VideoPlayer", "Error saving movie progress", result.exceptionOrNull())
                }
            } else {
                val result = repository.saveSeriesProgress(
                    contentId,
                    title,
                    streamUrl,
                    posterUrl,
                    positionState.value,
                    durationState.value,
                    qualityState.value,
                    position,
                    episode,
                    season,
                )
                if (result.isFailure) {
                    Log.e("VideoPlayer", "Error saving series progress", result.exceptionOrNull())
                }
            }
        } catch (e: Exception) {
            Log.e("VideoPlayer", "Exception saving progress", e)
        }
    }
}
