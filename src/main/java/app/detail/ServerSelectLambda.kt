/*
 * One callable class plays two roles, chosen by its constructor. Built from a DetailViewModel, it
 * handles a picked server: it raises loading, records the server's name and language, and either
 * delegates to selectServer or resets the UI state and launches playSelectedServer. It then stores
 * the server URL and makes the player visible. Built from a server-list state, it fills a
 * LazyListScope with one item per server plus an optional load-more item.
 */
package app.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import com.velnovex.zalvolia.data.model.DbServer
import kotlinx.coroutines.launch
import ui.LoadMoreItemContent
import ui.ServerItemContent

@Suppress("UNCHECKED_CAST")
class ServerSelectLambda : (Any?) -> Any? {
    // 0: a server was picked; otherwise: content of the server LazyRow
    private val mode: Int
    /**
     * Holds the DetailViewModel in mode 0 and the click callback in mode 1; invoke casts it back
     * by mode.
     */
    private val target: Any?
    private val primaryState: MutableState<*>
    private val nameState: MutableState<*>
    private val languageState: MutableState<*>
    private val flagState: MutableState<*>
    private val extraState: MutableState<*>
    private val extra: Any?

    constructor(
        viewModel: DetailViewModel,
        loadingState: MutableState<*>,
        serverNameState: MutableState<*>,
        languageState: MutableState<*>,
        directPlayState: MutableState<*>,
        urlState: MutableState<*>,
        playerVisibleState: MutableState<*>
    ) {
        this.mode = 0
        this.target = viewModel
        this.primaryState = loadingState
        this.nameState = serverNameState
        this.languageState = languageState
        this.flagState = directPlayState
        this.extraState = urlState
        this.extra = playerVisibleState
    }

    constructor(
        serversState: MutableState<*>,
        onServerClick: (DbServer) -> Unit,
        nameState: MutableState<*>,
        languageState: MutableState<*>,
        flagState: MutableState<*>,
        showMoreState: MutableState<*>,
        onLoadMore: () -> Unit
    ) {
        this.mode = 1
        this.primaryState = serversState
        this.target = onServerClick
        this.nameState = nameState
        this.languageState = languageState
        this.flagState = flagState
        this.extraState = showMoreState
        this.extra = onLoadMore
    }

    override fun invoke(p1: Any?): Any? {
        when (this.mode) {
            0 -> {
                val viewModel = this.target as DetailViewModel
                val server = p1 as DbServer
                (this.primaryState as MutableState<Boolean>).value = true
                (this.nameState as MutableState<String?>).value = server.serverName
                (this.languageState as MutableState<String?>).value = server.language
                // When this flag is true, selectServer on the view model handles the pick;
                // otherwise the steps below run inline.
                if (this.flagState.value as Boolean) {
                    viewModel.selectServer(server)
                } else {
                    // Cancels any earlier job so that only one playSelectedServer runs; the new
                    // job is stored back here, so the next pick can cancel it.
                    viewModel.getEpisodesJob?.cancel()
                    // Selects the server, clears any previous error and extracted URL, and marks
                    // the episode as loading before playback starts.
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        selectedServer = server,
                        serverError = null,
                        isLoadingEpisode = true,
                        extractedVideoUrl = null
                    )
                    viewModel.getEpisodesJob = viewModel.viewModelScope.launch {
                        viewModel.playSelectedServer()
                    }
                }
                (this.extraState as MutableState<String?>).value = server.url
                (this.extra as MutableState<Boolean>).value = true
            }
            else -> {
                // In mode 1 the argument is a LazyListScope, so this invocation acts as the
                // content block of a lazy list.
                val onServerClick = this.target as (DbServer) -> Unit
                val onLoadMore = this.extra as () -> Unit
                val scope = p1 as LazyListScope
                // The list is read on each invocation, so the items follow the current servers; an
                // empty list adds no server items.
                val servers = this.primaryState.value as List<DbServer>
                // With a null key, items are keyed by position, and every item gets a null content
                // type; ServerItemContent receives the list, the callback and the states.
                scope.items(
                    servers.size,
                    null,
                    { _: Int -> null },
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ServerItemContent(servers, onServerClick, this.primaryState, this.nameState, this.languageState, this.flagState)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The load-more item goes after all server items, and only while this state is
                // true.
                if (this.extraState.value as Boolean) {
                    scope.item(
                        content = composableLambdaInstance(
                            1772259898,
                            true,
                            LoadMoreItemContent(onLoadMore, 0)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
            }
        }
        return Unit
    }
}
