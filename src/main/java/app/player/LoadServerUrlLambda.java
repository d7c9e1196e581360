/*
 * Runs as a coroutine body that loads the selected server's URL into the current
 * MediaPlayerHolder. It does nothing when no server is selected, when the server has no URL, or
 * when no holder exists yet.
 */
package app.player;

import androidx.compose.runtime.MutableState;

import app.player2.MediaPlayerHolder;
import app.player2.PlayerUiState;

import com.velnovex.zalvolia.data.model.DbServer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadServerUrlLambda extends l3.g_2 implements Function2 {
    /**
     * Both states are read each time the body runs, not at construction, so the latest server and
     * holder are always used.
     */
    public final MutableState serverState;
    public final MutableState playerState;

    public LoadServerUrlLambda(MutableState<PlayerUiState> mutableState, MutableState<MediaPlayerHolder> mutableState2, Continuation<? super LoadServerUrlLambda> continuation) {
        super(2, continuation);
        this.serverState = mutableState;
        this.playerState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the same two MutableState objects as this one.
        return new LoadServerUrlLambda(this.serverState, this.playerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = f3.l_2.a;

        ((LoadServerUrlLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);

        // The selection is taken from the current UI state at run time. Changing the selection and
        // running this body again therefore loads the new URL.
        DbServer dbServer = ((PlayerUiState) this.serverState.getValue()).getSelectedServer();
        if (dbServer != null) {
            String url = dbServer.getUrl();
            if (url != null) {
                MutableState holderState = this.playerState;

                // The holder is read only after a URL has been found. A null holder skips loading
                // without any error, and the URL is not kept for later.
                MediaPlayerHolder mediaPlayerHolder2 = (MediaPlayerHolder) holderState.getValue();
                if (mediaPlayerHolder2 != null) {
                    mediaPlayerHolder2.loadUrl(url);
                }
            }
        }
        return f3.l_2.a;
    }
}
