package app.detail

import kotlinx.coroutines.delay

/** Coroutine body of a 30s watchdog that surfaces an error when extraction never lands. */
internal class ServerTimeoutWatcher(
    private val viewModel: DetailViewModel,
) {
    suspend fun run() {
        delay(30_000)
        val state = viewModel._uiState
        // Acts only if extraction is still running with no URL. Otherwise the watchdog does
        // nothing.
        if (state.value.isExtracting && state.value.extractedVideoUrl == null) {
            state.value = state.value.copy(
                isExtracting = false,
                error = "El servidor no respondió. Selecciona otro.",
            )
        }
    }
}
