/*
 * Suspending function object that copies the currently selected source's URL into the view model
 * state as the extracted result. With no source selected it does nothing and leaves the view model
 * untouched.
 */
package app.player

import app.player2.VideoSource
import app.player2.VideoExtractorViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class UrlSyncCoroutine(
    val state: MutableState<VideoSource?>,
    val viewModel: VideoExtractorViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = state.value
        if (source != null) {
            val videoUrl = source.url

            // Cancelling first asks any running extraction job to stop before its result is
            // replaced.
            viewModel.job?.cancel()

            // Sincronización de estado
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isExtracting = false,
                extractedVideoUrl = videoUrl,
                error = null
            )
        }
    }
}
