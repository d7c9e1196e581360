package app.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.player.PlaybackState
import app.zalvolia.content.ApiServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.velnovex.zalvolia.data.model.DbTvServer
import kotlinx.coroutines.Job

class TvViewModel(application: Application) : AndroidViewModel(application) {

    val events = ApiServiceHolder()

    val uiState = MutableStateFlow(
        TvChannelDetailUiState(0, null, emptyList(), null, null, emptyMap(), emptyList(), false, true, null)
    )
    /**
     * Read-only view for observers; all writes go through uiState.
     */
    val uiStateFlow: StateFlow<TvChannelDetailUiState> = uiState.asStateFlow()

    var searchJob: Job? = null

    override fun onCleared() {
        // Skipped when no searchJob was stored.
        searchJob?.cancel(null)
    }

    /**
     * Clears only the error; channel, servers and loading flags keep their values.
     */
    fun resetState() {
        uiState.value = uiState.value.copy(error = null)
    }

    /** The running start of a signal (the 30 s watcher); a new selection cancels it. */
    var currentJob: Job? = null

    /** The load that a found stream cancels before it is applied: the running start. */
    val loadJob: Job? get() = currentJob

    /** Loads the channel and its signals; the page keeps what it shows until the answer comes. */
    fun loadChannel(channelId: Int) {
        searchJob?.cancel()
        uiState.value = uiState.value.copy(channelId = channelId, isLoading = true, error = null)
        searchJob = viewModelScope.launch { ChannelLoadAction(this@TvViewModel, channelId)() }
    }

    /** The URL the player opens for a signal: live signals are direct stream URLs. */
    fun streamUrlFor(server: DbTvServer): String = server.url.trim()

    /**
     * The start of the selected signal: the page finds its stream (the channel page's sniffer, or
     * the TvScreen player through onPlaybackState); after 30 s without one the watcher ends the
     * attempt with an error.
     */
    suspend fun extractStream() {
        if (uiState.value.selectedServer == null) return
        ServerTimeoutWatcher(this)()
    }

    /**
     * Takes the player's report for [streamUrl]. Playing makes it the channel's stream (with the
     * tracks as alternative qualities); a failure ends the attempt with an error. Returns true
     * when the attempt is over, so the screen can close its connecting dialog.
     */
    fun onPlaybackState(state: PlaybackState, streamUrl: String?, tracks: List<Any>): Boolean = when (state) {
        is PlaybackState.Playing -> {
            currentJob?.cancel()
            if (streamUrl != null) {
                uiState.value = uiState.value.copy(
                    streamUrl = streamUrl, altQualities = tracks, isExtracting = false, error = null,
                )
            }
            true
        }
        is PlaybackState.Failed -> {
            currentJob?.cancel()
            uiState.value = uiState.value.copy(
                isExtracting = false,
                error = state.message ?: "No se pudo reproducir la se\u00f1al. Selecciona otra.",
            )
            true
        }
        else -> false
    }

    /** The same as resetState: only the error is cleared. */
    fun clearError() = resetState()

    /** Leaves the player: the stream is dropped and the channel page shows again. */
    fun closePlayer() {
        currentJob?.cancel()
        uiState.value = uiState.value.copy(
            selectedServer = null, streamUrl = null, headers = emptyMap(), altQualities = emptyList(), isExtracting = false,
        )
    }
}
