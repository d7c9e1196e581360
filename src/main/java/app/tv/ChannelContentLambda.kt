/*
 * Builds the animated content for a TV channel screen from `showPlayer` and the current
 * `TvChannelDetailUiState`. With a stream URL and `showPlayer` set, it shows the player with a
 * remembered exit action bound to `activity` and `viewModel`. Otherwise it shows a placeholder
 * while loading, a not-found screen when there is no channel, or the channel detail with a
 * remembered play action. Each branch's `composer.L` call is paired with a `composer.D`, and the
 * remember blocks nest their own pair; keep these pairs balanced when adding branches.
 */
package app.tv

import androidx.compose.runtime.State
import app.compose.members.*
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.callbacks.BoundAction
import app.compose.callbacks.EmptyMarker
import app.launch.LaunchAction
import app.player2.PlayerComposables
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.DbTvChannel
import kotlinx.coroutines.CoroutineScope

class ChannelContentLambda(
    private val activity: Activity,
    private val viewModel: TvChannelDetailViewModel,
    private val channelId: Int,
    private val onBack: Function0<Unit>,
    private val scope: CoroutineScope,
    private val repository: DataRepository,
    private val channelState: State<TvChannelDetailUiState>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val retryState: MutableState<Boolean>,
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {

    override fun invoke(contentScope: AnimatedContentScope, showPlayer: Boolean, composer: Composer, changed: Int) {
        val state = channelState
        val empty = EmptyMarker.empty
        when {
            // The player needs both conditions; `showPlayer` true with a null `streamUrl` falls
            // through to the loading, not-found or detail branch.
            showPlayer && state.value.streamUrl != null -> {
                composer.L(447797628)
                val streamUrl = state.value.streamUrl!!
                val headers = state.value.headers
                val altQualities = state.value.altQualities
                composer.L(1399927769)
                // A new `BoundAction` is built only when `composer.l` reports a change in
                // `activity` or `viewModel`, or when `composer.g()` yields `EmptyMarker.empty`;
                // the result goes to `composer.E`, and otherwise the earlier action is reused.
                val inputsChanged = composer.l(activity) or composer.l(viewModel)
                var remembered = composer.g()
                if (inputsChanged || remembered === empty) {
                    remembered = BoundAction(15, activity, viewModel)
                    composer.E(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onExit = remembered as Function0<Unit>
                composer.D()
                // A missing channel gives an empty title, and null logo and backdrop URLs are
                // passed on unchanged.
                val title = state.value.channel?.name ?: ""
                val logoUrl = state.value.channel?.logoUrl
                val backdropUrl = state.value.channel?.backdropUrl
                // The arguments are positional; `channelId` and the "tv_channel" tag identify the
                // content, and the trailing literals must keep their order.
                PlayerComposables.playerScreen(
                    streamUrl, headers, altQualities, onExit, null, channelId, "tv_channel", title, logoUrl,
                    backdropUrl, 0, 0, null, 0, 0L, false, null, false, null, false, null, 0, 0,
                    composer, 1572864, 28086, 8355856
                )
                composer.D()
            }

            else -> {
                composer.L(448893757)
                when {
                    // Loading is tested first, so the placeholder wins even when a channel is
                    // already present.
                    state.value.isLoading -> {
                        composer.L(1399955489)
                        TvScreens.Placeholder(0, composer)
                        composer.D()
                    }

                    state.value.channel == null -> {
                        composer.L(1399957825)
                        TvScreens.notFoundScreen(onBack, composer, 0)
                        composer.D()
                    }

                    else -> {
                        composer.L(449110912)
                        // Non-null here because the previous branch handled a null channel.
                        val channel = state.value.channel!!
                        // The number of the channel's signals, for the "N servidores" caption.
                        val size = state.value.servers.size
                        composer.L(1399968782)
                        // The play action is rebuilt only for a new `scope`, `repository` or
                        // `onBack`; the three `MutableState` arguments are not part of this check.
                        val inputsChanged = composer.l(scope) or composer.l(repository) or composer.K(onBack)
                        var remembered = composer.g()
                        if (inputsChanged || remembered === empty) {
                            val action = LaunchAction(scope, loadingState, repository, onBack, errorState, retryState, 2)
                            composer.E(action)
                            remembered = action
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onPlay = remembered as Function0<Unit>
                        composer.D()
                        // `size` goes in as the server count beside the channel.
                        TvScreens.channelDetail(
                            channel,
                            size,
                            onBack,
                            onPlay,
                            composer,
                            0
                        )
                        composer.D()
                    }
                }
                composer.D()
            }
        }
    }
}
