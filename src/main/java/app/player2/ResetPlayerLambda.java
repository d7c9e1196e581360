/*
 * Coroutine body that asks the captured FocusRequester for focus and ignores any Exception the
 * request throws. Unlike ConditionalResetLambda it has no suppress check, so it requests focus on
 * every run. create copies the requester onto a new instance for the given continuation, and
 * invoke runs that copy.
 */
package app.player2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResetPlayerLambda extends l3.g_2 implements Function2 {
    public final androidx.compose.ui.focus.FocusRequester $resetFocus;

    public ResetPlayerLambda(androidx.compose.ui.focus.FocusRequester resetFocus, Continuation continuation) {
        super(2, continuation);
        this.$resetFocus = resetFocus;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetPlayerLambda(this.$resetFocus, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetPlayerLambda) create(scope, (Continuation) continuation)).invokeSuspend(f3.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        try {
            androidx.compose.ui.focus.FocusRequester focusRequester = this.$resetFocus;
            Object companion = androidx.compose.ui.focus.FocusRequester.Companion;
            focusRequester.requestFocus();
        } catch (Exception unused) {
        }
        return f3.l_2.a;
    }
}
