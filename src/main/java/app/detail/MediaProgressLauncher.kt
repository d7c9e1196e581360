/*
 * Moves MediaProgressFetcher onto Dispatchers.IO: each invoke builds a fresh fetcher from the five
 * constructor values and passes it to withContext, which calls it with its own scope and suspends
 * the caller until it returns. The scope argument given to invoke is not used.
 */
package app.detail

import app.zalvolia.repo.DataRepository
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.velnovex.zalvolia.data.model.SeriesProgressResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaProgressLauncher(
    val mediaType: String,
    val repository: DataRepository,
    val mediaId: Int,
    val progressSeconds: MutableLongState,
    val seriesProgress: MutableState<SeriesProgressResponse?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = Dispatchers.IO

        val task = MediaProgressFetcher(
            mediaType,
            repository,
            mediaId,
            progressSeconds,
            seriesProgress
        )
        withContext(
            dispatcher,
            task
        )
    }
}
