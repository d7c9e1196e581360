/*
 * Runs as a coroutine body that reacts to extraction failure. When errorVisible is true, it
 * cancels the view model's current job. It then replaces the view model's UI state with a copy
 * whose fifth flag is false and whose error text names the selected server. Nothing happens when
 * errorVisible is false.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.player2.PlayerUiState;
import app.player2.VideoExtractorViewModel;

import com.velnovex.zalvolia.data.model.DbServer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Job;

public final class ExtractFailureLambda extends l3.g_2 implements Function2 {
    public final VideoExtractorViewModel viewModel;
    public final MutableState errorVisible;
    public final State serverState;

    public ExtractFailureLambda(VideoExtractorViewModel videoExtractorViewModel, MutableState<Boolean> mutableState, State<PlayerUiState> state, Continuation<? super ExtractFailureLambda> continuation) {
        super(2, continuation);

        this.viewModel = videoExtractorViewModel;
        this.errorVisible = mutableState;
        this.serverState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Object obj2 = this.errorVisible;

        // The copy shares the same view model and the same state objects as this instance.
        return new ExtractFailureLambda(this.viewModel, (MutableState) obj2, this.serverState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = f3.l_2.a;

        ((ExtractFailureLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        com.google.common.base.n_2.t(obj);

        Object obj2 = this.errorVisible;
        // errorVisible is only read here and never reset, so each run while it stays true rebuilds
        // the same error.
        if (((Boolean) ((MutableState) obj2).getValue()).booleanValue()) {
            Object value = this.serverState.getValue();

            obj = ((PlayerUiState) value).getSelectedServer();

            // The name falls back to "Desconocido" when no server is selected or the server has no
            // name. For example, a server named "Alpha" gives a message that quotes "Alpha".
            if (obj == null || (str = ((DbServer) obj).getServerName()) == null) {
                str = "Desconocido";
            }

            VideoExtractorViewModel videoExtractorViewModel = this.viewModel;

            // Cancel the running extraction before publishing the error
            Job job = videoExtractorViewModel.getJob();
            // getJob() may return null when no extraction has been started, so cancel is skipped.
            if (job != null) {
                job.cancel(null);
            }

            kotlinx.coroutines.flow.MutableStateFlow homeState = videoExtractorViewModel.getMutableState();

            PlayerUiState current = (PlayerUiState) homeState.getValue();
            // The loading flag, server list, selected server and extracted URL are carried over
            // unchanged. Only the fifth flag and the error text are replaced.
            homeState.setValue(current.copy(current.isLoadingServers(), current.getServers(), current.getSelectedServer(), current.getExtractedVideoUrl(), false, "❌ No se pudo extraer el video de \"" + str + "\".\n\nPor favor, selecciona otro servidor."));
        }

        return f3.l_2.a;
    }
}
