/*
 * Hands the current episode servers to a callback once they are usable: the list is non-empty, an
 * episode is selected, and the episode is not still loading. The state it checks is the snapshot
 * captured when the coroutine was built, not a live read.
 */
package app.detail;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EpisodeListNotifier extends l3.g_2 implements Function2 {
    public final DetailUiState $playerState;
    public final Function1 $onEpisodesReady;

    public EpisodeListNotifier(DetailUiState detailUiState, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$playerState = detailUiState;
        this.$onEpisodesReady = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpisodeListNotifier(this.$playerState, this.$onEpisodesReady, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        EpisodeListNotifier episodeListNotifier = (EpisodeListNotifier) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = f3.l_2.a;
        episodeListNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        DetailUiState detailUiState = this.$playerState;
        // If any of the three checks fails, for example servers are present but isLoadingEpisode
        // is true, the callback is not called at all.
        if (!detailUiState.getEpisodeServers().isEmpty() && detailUiState.getSelectedEpisode() != null && !detailUiState.isLoadingEpisode()) {
            this.$onEpisodesReady.invoke(detailUiState.getEpisodeServers());
        }
        return f3.l_2.a;
    }
}
