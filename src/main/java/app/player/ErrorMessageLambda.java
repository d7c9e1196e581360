/*
 * Runs as a coroutine body that copies the error text from the player UI state into a separate
 * errorMessage state and then sets errorShown to true. This happens only when an error is present
 * and the server list is not empty.
 */
package app.player;

import androidx.compose.runtime.MutableState;

import app.player2.PlayerUiState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorMessageLambda extends l3.g_2 implements Function2 {
    public final MutableState uiState;
    public final MutableState errorMessage;
    public final MutableState errorShown;

    public ErrorMessageLambda(MutableState<PlayerUiState> mutableState, MutableState<String> mutableState2, MutableState<Boolean> mutableState3, Continuation<? super ErrorMessageLambda> continuation) {
        super(2, continuation);

        this.uiState = mutableState;
        this.errorMessage = mutableState2;
        this.errorShown = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the same three MutableState objects, so every run reads and
        // writes the same states.
        return new ErrorMessageLambda(this.uiState, this.errorMessage, this.errorShown, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = f3.l_2.a;

        ((ErrorMessageLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);

        Object obj2 = this.uiState;
        // Both conditions must hold. With error "timeout" and servers [A], the message becomes
        // "timeout" and the flag becomes true. With error "timeout" and no servers, nothing is
        // written.
        if (((PlayerUiState) ((MutableState) obj2).getValue()).getError() != null && !((PlayerUiState) ((MutableState) obj2).getValue()).getServers().isEmpty()) {

            // The error is read again here instead of reusing the value from the test. If that
            // second read gives null, the message falls back to the empty string.
            Object obj3 = ((PlayerUiState) ((MutableState) obj2).getValue()).getError();

            if (obj3 == null) {
                obj3 = "";
            }

            // The message is set before errorShown, so any reader that checks the flag afterwards
            // finds the message already in place.
            this.errorMessage.setValue(obj3);
            this.errorShown.setValue(Boolean.TRUE);
        }

        return f3.l_2.a;
    }
}
