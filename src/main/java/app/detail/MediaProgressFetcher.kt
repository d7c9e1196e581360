/*
 * Loads the saved playback position for one title and writes it into Compose state in
 * milliseconds. Only mediaType "Movie" or "movie" takes the movie lookup; every other value,
 * including other casings, takes the series path. Any exception, failed result or non-positive
 * position leaves both states as they were.
 */
package app.detail

import app.zalvolia.repo.DataRepository
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.velnovex.zalvolia.data.model.MovieProgressResponse
import com.velnovex.zalvolia.data.model.SeriesProgressResponse
import kotlinx.coroutines.CoroutineScope

class MediaProgressFetcher(
    val mediaType: String,
    val repository: DataRepository,
    val mediaId: Int,
    val progressSeconds: MutableLongState,
    val seriesProgress: MutableState<SeriesProgressResponse?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isMovie = mediaType == "Movie" || mediaType == "movie"

        if (!isMovie) {
            try {
                val progress: SeriesProgressResponse? = repository.getSeriesProgress(mediaId).getOrNull()
                if (progress != null && progress.exists && progress.episodeProgressSeconds > 0) {
                    // seriesProgress is set only on the series path, and before the position, so a
                    // movie lookup never touches it.
                    seriesProgress.value = progress
                    progressSeconds.longValue = (progress.episodeProgressSeconds * 1000L)
                }
            } catch (e: Exception) {
                // Saved progress is optional; failures are ignored.
            }
            return
        }

        try {
            val progress: MovieProgressResponse? = repository.getMovieProgress(mediaId).getOrNull()
            // A completed movie is skipped like a missing one; 90 stored seconds becomes 90000
            // here.
            if (progress != null && progress.exists && progress.progressSeconds > 0 && !progress.isCompleted) {
                progressSeconds.longValue = (progress.progressSeconds * 1000L)
            }
        } catch (e: Exception) {
            // Saved progress is optional; failures are ignored.
        }
    }
}
