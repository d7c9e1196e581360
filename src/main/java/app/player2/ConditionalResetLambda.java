package app.player2;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Requests focus only when the suppress flag is not set.
 */
public final class ConditionalResetLambda extends l3.g_2 implements Function2 {
    public final MutableState $suppressReset$delegate;
    public final Z.q_2 $viewModelFocusRequester;

    public ConditionalResetLambda(Z.q_2 focusRequester, MutableState suppressReset, Continuation continuation) {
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
        m.q_2 logger = PlayerComposables.logger;
        // The flag is read when the coroutine runs, not when it was launched, so late changes
        // still take effect.
        boolean suppressed = (Boolean) this.$suppressReset$delegate.getValue();
        if (!suppressed) {
            try {
                Z.q_2 focusRequester = this.$viewModelFocusRequester;
                Z.q_2 companion = Z.q_2.b;
                // Exceptions from the focus request are swallowed, so a failed request never fails
                // the effect.
                focusRequester.a(new Z.m_2(1, 3));
            } catch (Exception unused) {
            }
        }
        return f3.l_2.a;
    }
}
