/*
 * Coroutine body that asks the captured FocusRequester for focus unless the shared suppress-reset
 * state holds true. create copies the requester and state onto a new instance bound to the given
 * continuation, and invoke runs that copy's invokeSuspend, so each launch gets its own instance
 * while all launches share one state object.
 */
package app.player2;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConditionalResetLambda extends l3.g_2 implements Function2 {
    public final MutableState $suppressReset$delegate;
    public final androidx.compose.ui.focus.FocusRequester $viewModelFocusRequester;

    public ConditionalResetLambda(androidx.compose.ui.focus.FocusRequester focusRequester, MutableState suppressReset, Continuation continuation) {
        super(2, continuation);
        this.$viewModelFocusRequester = focusRequester;
        this.$suppressReset$delegate = suppressReset;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalResetLambda(this.$viewModelFocusRequester, this.$suppressReset$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConditionalResetLambda) create(scope, (Continuation) continuation)).invokeSuspend(f3.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        Object logger = PlayerComposables.logger;
        // The state is read when the body runs, not when it is created, so a change made in
        // between is honoured.
        boolean suppressed = (Boolean) this.$suppressReset$delegate.getValue();
        if (!suppressed) {
            // Any Exception from requestFocus is swallowed, so a failed request ends the body
            // normally instead of propagating.
            try {
                androidx.compose.ui.focus.FocusRequester focusRequester = this.$viewModelFocusRequester;
                Object companion = androidx.compose.ui.focus.FocusRequester.Companion;
                focusRequester.requestFocus();
            } catch (Exception unused) {
            }
        }
        return f3.l_2.a;
    }
}
