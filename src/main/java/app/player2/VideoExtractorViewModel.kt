/*
 * Holds the player screen's PlayerUiState in a public MutableStateFlow and also exposes it
 * read-only through state. Extensions such as serverTimeoutCheck update it by copying the current
 * value. The stored Job is cancelled when the ViewModel is cleared.
 */
package app.player2

import androidx.lifecycle.ViewModel
import app.network.ApiClientHolder
import com.velnovex.zalvolia.data.api.ContentApiService
import com.velnovex.zalvolia.data.api.TmdbApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoExtractorViewModel : ViewModel() {
    private val contentApiService: ContentApiService = ApiClientHolder.contentApiService
    private val tmdbApiService: TmdbApiService = ApiClientHolder.tmdbApiService
    /**
     * Only the job held in this field at clear time is cancelled by onCleared.
     */
    var job: Job? = null
    val mutableState: MutableStateFlow<PlayerUiState> =
            MutableStateFlow(
                    PlayerUiState(
                            servers = emptyList(),
                            selectedServer = null,
                            extractedVideoUrl = null,
                            isExtracting = false,
                            error = null
                    )
            )
    val state = mutableState.asStateFlow()

    override fun onCleared() {
        job?.cancel()
    }

    /**
     * Clears the selection, extracted URL, extraction flag and error. The server list and
     * isLoadingServers are kept.
     */
    fun reset() {
        mutableState.value =
                mutableState.value.copy(
                        selectedServer = null,
                        extractedVideoUrl = null,
                        isExtracting = false,
                        error = null
                )
    }
}
