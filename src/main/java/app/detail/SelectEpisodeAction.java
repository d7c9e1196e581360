/*
 * Applies a chosen episode from a ready state to the screen's Compose states. It copies the
 * episode's title and numbers, sets the flag, clears loading and records the matched language. It
 * then selects the server in the view model, stores the server URL, opens the dialog and clears
 * any error.
 */
package app.detail;

import kotlin.Unit;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.velnovex.zalvolia.data.model.DbEpisode;
import com.velnovex.zalvolia.data.model.DbServer;

import kotlin.jvm.functions.Function0;

public final class SelectEpisodeAction implements Function0 {
    public final MutableState busyState;
    public final MutableIntState episodeState;
    public final MutableState flagState;
    public final ReadyState details;
    public final MutableState loadingState;
    public final DetailViewModel repository;
    public final MutableIntState seasonState;
    public final MutableState subtitleState;
    public final MutableState errorState;
    public final MutableState titleState;
    public final MutableState urlState;

    /**
     * Mapping is positional: mutableState is titleState, and flagState, loadingState,
     * subtitleState, urlState, busyState and errorState follow in argument order.
     */
    public SelectEpisodeAction(DetailViewModel playerViewModel, ReadyState readyState, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.details = readyState;
        this.repository = playerViewModel;
        this.titleState = mutableState;
        this.seasonState = mutableIntState;
        this.episodeState = mutableIntState2;
        this.flagState = mutableState2;
        this.loadingState = mutableState3;
        this.subtitleState = mutableState4;
        this.urlState = mutableState5;
        this.busyState = mutableState6;
        this.errorState = mutableState7;
    }

    @Override
    public final Object invoke() {
        // details.episode and details.server are dereferenced without checks, so both must be
        // non-null or invoke throws NullPointerException.
        DbEpisode episode = this.details.episode;
        this.titleState.setValue(episode.getTitle());
        this.seasonState.setIntValue(episode.getSeasonNumber());
        this.episodeState.setIntValue(episode.getEpisodeNumber());
        this.flagState.setValue(Boolean.TRUE);
        // Loading and the dialog flag are set through SeriesDetailKt helpers rather than through
        // setValue directly.
        SeriesDetailKt.setLoadingFlag(this.loadingState, false);
        this.subtitleState.setValue(this.details.matchedLanguage);
        DbServer server = this.details.server;
        DetailViewModel playerViewModel = this.repository;
        // The view model is told about the server before its URL is written to urlState; both
        // steps use the same server object from details.
        playerViewModel.selectServer(server);
        this.urlState.setValue(server.getUrl());
        SeriesDetailKt.setDialogOpen(this.busyState, true);
        this.errorState.setValue(null);
        return Unit.INSTANCE;
    }
}
