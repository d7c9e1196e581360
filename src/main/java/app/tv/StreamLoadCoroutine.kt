/*
 * Switches the channel screen to a resolved stream once `resultState` holds a `VideoSource`. It
 * clears the connecting, server list and starting flags and the pending start URL. It then cancels
 * the view model's `loadJob` and writes the source's URL and headers, plus the current qualities,
 * into `uiState`. A null source leaves everything untouched.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.concurrent.SuspendLambda
import app.player2.VideoSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StreamLoadCoroutine(
    private val resultState: MutableState<VideoSource?>,
    private val viewModel: TvChannelDetailViewModel,
    private val isConnecting: MutableState<Boolean>,
    private val showServers: MutableState<Boolean>,
    private val isStarting: MutableState<Boolean>,
    private val startUrl: MutableState<String?>,
    private val qualities: State<List<Any?>>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val startUrl = this.startUrl
        val qualities = this.qualities
        return StreamLoadCoroutine(resultState, viewModel, isConnecting, showServers, isStarting, startUrl, qualities, continuation as Continuation<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val coroutine = create(coroutineScope, continuation) as StreamLoadCoroutine
        val unit = Unit
        coroutine.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        com.google.common.base.n_2.t(result)
        val videoSource = resultState.value
        if (videoSource != null) {
            // The flags are reset before the UI state update, so the UI does not keep showing
            // connecting or server choices with the new stream.
            isConnecting.value = false
            showServers.value = false
            isStarting.value = false
            startUrl.value = null
            val url = videoSource.url
            val headers = videoSource.headers
            // The qualities list is read at this moment, not when the source was resolved.
            val altQualities = qualities.value
            val detailViewModel = viewModel
            val job = detailViewModel.loadJob
            // Any running load job is cancelled before the state is written, so it is stopped
            // before the stream fields change.
            if (job != null) {
                job.cancel(null)
            }
            val uiStateFlow = detailViewModel.uiState
            // The new state is a copy of the current `uiState` value with `url`, `headers` and
            // `altQualities` filled in; the remaining literal arguments, including 271, are passed
            // as they stand.
            uiStateFlow.updateState(
                null,
                TvChannelDetailUiState.copyWithDefaults(uiStateFlow.value, 0, null, null, null, url, headers, altQualities, false, false, null, 271)
            )
        }
        return Unit
    }
}
