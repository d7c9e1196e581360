package app.tv

import kotlinx.coroutines.delay

/** After 30 seconds, stops an extraction that is still running without a URL and reports an error. */
class ServerTimeoutWatcher(
    private val viewModel: TvViewModel,
) {
    suspend operator fun invoke() {
        delay(30000)
        // Only acts while extraction is still running with no URL, so a finished extraction is
        // left alone.
        if (viewModel.uiState.value.isExtracting && viewModel.uiState.value.extractedVideoUrl == null) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isExtracting = false,
                error = "El servidor no respondió. Selecciona otro.",
            )
        }
    }
}
