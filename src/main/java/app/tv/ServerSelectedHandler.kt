/*
 * Handles a user choosing a streaming server. It marks connecting and starting in the given
 * Compose states and cancels any extraction job already running. It then resets the view model's
 * state to the new server with no URL or error, and launches a new extraction in the view model's
 * scope.
 */
package app.tv

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.velnovex.zalvolia.data.model.DbTvServer
import kotlinx.coroutines.launch

class ServerSelectedHandler(
    private val viewModel: TvChannelDetailViewModel,
    private val isConnecting: MutableState<Boolean>,
    private val serverName: MutableState<String?>,
    private val startUrl: MutableState<String?>,
    private val isStarting: MutableState<Boolean>,
) : (DbTvServer) -> Unit {
    override fun invoke(server: DbTvServer) {
        isConnecting.value = true
        serverName.value = server.serverName
        // Cancel a running extraction before starting one for the new server
        viewModel.currentJob?.cancel()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            selectedServer = server,
            streamUrl = null,
            isExtracting = true,
            error = null
        )
        // Storing the job here lets the next selection cancel it before it starts its own.
        viewModel.currentJob = viewModel.viewModelScope.launch {
            viewModel.extractStream()
        }
        startUrl.value = server.url
        isStarting.value = true
    }
}
