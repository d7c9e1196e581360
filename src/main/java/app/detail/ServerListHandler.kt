/*
 * Acts as a callback that receives a fresh server list and publishes it, with its loading flags,
 * through the shared MutableState holders. It then starts a coroutine in the supplied scope that
 * runs one of two effects over the same list and state holders. mode picks the path: 0 runs
 * serverCounterEffect with servers still marked loading, and any other value runs
 * serverConnectEffect with loading cleared.
 */
package app.detail

import app.zalvolia.repo.DataRepository

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler para actualizar la lista de servidores cuando cambia desde callbacks
 */
class ServerListHandler(
    // 0 marks servers as loading; any other value clears that flag and uses the second connect path
    private val mode: Int,
    private val repository: DataRepository,
    private val serverList: MutableState<List<ServerInfo>>,
    private val isLoadingServers: MutableState<Boolean>,
    private val isConnecting: MutableState<Boolean>,
    private val selectedServer: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val serverUrl: MutableState<String?>,
    private val serverSubUrl: MutableState<String?>,
    private val serverAudioUrl: MutableState<String?>,
    private val onRetry: () -> Unit,
    private val viewModelScope: CoroutineScope,
) : (List<ServerInfo>) -> Unit {
    /**
     * The state writes run on the caller's thread before launch returns, so observers see the new
     * list and isConnecting = true before either effect starts; each call launches a separate
     * coroutine.
     */
    override fun invoke(servers: List<ServerInfo>) {
        when (mode) {
            0 -> {
                serverList.value = servers
                isLoadingServers.value = true
                isConnecting.value = true
                viewModelScope.launch {
                    serverCounterEffect(
                        repository, servers, onRetry, isConnecting, selectedServer,
                        errorMessage, serverUrl, serverSubUrl, serverAudioUrl
                    )
                }
            }
            else -> {
                serverList.value = servers
                isLoadingServers.value = false
                isConnecting.value = true
                viewModelScope.launch {
                    serverConnectEffect(
                        repository, servers, onRetry, isConnecting, selectedServer,
                        errorMessage, serverUrl, serverSubUrl, serverAudioUrl
                    )
                }
            }
        }
    }
}
