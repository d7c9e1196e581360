package app.tv

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.velnovex.zalvolia.data.model.DbTvServer
import kotlinx.coroutines.launch

class ServerSelectedHandler(
    private val viewModel: TvChannelDetailViewModel,
    private val isLoading: MutableState<Boolean>,
    private val serverName: MutableState<String?>,
    private val streamUrl: MutableState<String?>,
    private val isReady: MutableState<Boolean>,
) : (DbTvServer) -> Unit {
    override fun invoke(server: DbTvServer) {
        isLoading.value = true
        serverName.value = server.serverName
        // Cancel a running extraction before starting one for the new server
        viewModel.currentJob?.cancel()
        // Clear the old stream and error first so values from the previous server never show
        // during the new extraction.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            selectedServer = server,
            streamUrl = null,
            isExtracting = true,
            error = null
        )
        // The job is stored so the next selection can cancel it.
        viewModel.currentJob = viewModel.viewModelScope.launch {
            viewModel.extractStream()
        }
        // These are set at once to the server's own url, whatever the extraction later yields.
        streamUrl.value = server.url
        isReady.value = true
    }
}
