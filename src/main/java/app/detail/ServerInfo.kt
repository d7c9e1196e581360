/*
 * Picks a server for playback and publishes it through the caller's MutableStates.
 * serverCounterEffect probes the servers in order, while serverConnectEffect takes the first one
 * without probing. Both end in connect, which writes the URLs and clears the error and the
 * connecting flag. When no server is usable, the error message is set, connecting is cleared and
 * onRetry runs; these states are the only output.
 */
package app.detail

import androidx.compose.runtime.MutableState
import app.player2.CheckResult
import app.player2.checkUrlValidity
import app.zalvolia.repo.DataRepository

/** A server to connect to: its name, stream URL and, where the source has them, subtitle and audio URLs. */
data class ServerInfo(
    val name: String,
    val url: String,
    val subtitleUrl: String? = null,
    val audioUrl: String? = null,
)

/**
 * Tries [servers] in order and keeps the first whose stream answers the HEAD check (the next one
 * is tried after a server error); when none does, the error is shown and [onRetry] runs.
 */
internal suspend fun serverCounterEffect(
    repository: DataRepository, servers: List<ServerInfo>, onRetry: () -> Unit, isConnecting: MutableState<Boolean>,
    selectedServer: MutableState<String>, errorMessage: MutableState<String?>, serverUrl: MutableState<String?>,
    serverSubUrl: MutableState<String?>, serverAudioUrl: MutableState<String?>,
) {
    /**
     * Each server's name is shown in selectedServer while its check runs, so after a total failure
     * the last server tried stays there.
     */
    for (server in servers) {
        selectedServer.value = server.name
        // Only SERVER_ERROR moves on to the next server; any other check result counts as usable
        // and ends the loop.
        if (checkUrlValidity(server.url, emptyMap()) != CheckResult.SERVER_ERROR) {
            connect(server, isConnecting, errorMessage, serverUrl, serverSubUrl, serverAudioUrl)
            return
        }
    }
    /**
     * Reached when the list is empty or every server answered with SERVER_ERROR.
     */
    isConnecting.value = false
    errorMessage.value = "Ningún servidor respondió. Intenta de nuevo."
    onRetry()
}

/** Connects to the first of [servers] without checking it. */
internal suspend fun serverConnectEffect(
    repository: DataRepository, servers: List<ServerInfo>, onRetry: () -> Unit, isConnecting: MutableState<Boolean>,
    selectedServer: MutableState<String>, errorMessage: MutableState<String?>, serverUrl: MutableState<String?>,
    serverSubUrl: MutableState<String?>, serverAudioUrl: MutableState<String?>,
) {
    // An empty list is the only failure here; the first server is connected without any check.
    val server = servers.firstOrNull()
    if (server == null) {
        isConnecting.value = false
        errorMessage.value = "No hay servidores disponibles."
        onRetry()
        return
    }
    selectedServer.value = server.name
    connect(server, isConnecting, errorMessage, serverUrl, serverSubUrl, serverAudioUrl)
}

private fun connect(
    server: ServerInfo, isConnecting: MutableState<Boolean>, errorMessage: MutableState<String?>,
    serverUrl: MutableState<String?>, serverSubUrl: MutableState<String?>, serverAudioUrl: MutableState<String?>,
) {
    // Subtitle and audio URLs are overwritten even when null, so a previous server's tracks never
    // carry over.
    serverUrl.value = server.url
    serverSubUrl.value = server.subtitleUrl
    serverAudioUrl.value = server.audioUrl
    errorMessage.value = null
    // isConnecting is cleared last, after the URLs and the error have been written.
    isConnecting.value = false
}

/** The items the page-state effects fall back to; they are only handed on. */
typealias Device = Any

/** The access check's outcome under the name the page-state effects use. */
typealias AppStatus = app.zalvolia.repo.AccessStatus
