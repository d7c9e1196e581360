package app.player2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Requests focus again after the player resets.
 */
public final class ResetPlayerLambda extends l3.g_2 implements Function2 {
    public final Z.q_2 $resetFocus;

    public ResetPlayerLambda(Z.q_2 resetFocus, Continuation continuation) {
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
            Z.q_2 focusRequester = this.$resetFocus;
            Z.q_2 companion = Z.q_2.b;
            // Any exception from the focus request is swallowed, so a failed request never cancels
            // the launching effect.
            focusRequester.a(new Z.m_2(1, 3));
        } catch (Exception unused) {
        }
        return f3.l_2.a;
    }
}
