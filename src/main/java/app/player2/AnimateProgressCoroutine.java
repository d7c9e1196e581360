/*
 * A one-shot coroutine body that, once started, writes the target into the shared progress state
 * unless a seek is in progress, then finishes with Unit without suspending. invoke builds a fresh
 * instance through create and runs it, so each start works on its own copy of the three captured
 * values.
 */
package app.player2;

import androidx.compose.runtime.MutableFloatState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


public final class AnimateProgressCoroutine extends l3.g_2 implements Function2 {

    public final boolean isSeeking;

    public final float targetProgress;

    public final MutableFloatState progressState;

    public AnimateProgressCoroutine(boolean isSeeking, float targetProgress, MutableFloatState progressState, Continuation continuation) {

        // The 2 matches the scope and continuation that invoke accepts.
        super(2, continuation);
        this.isSeeking = isSeeking;
        this.targetProgress = targetProgress;
        this.progressState = progressState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        boolean isSeeking = this.isSeeking;
        float targetProgress = this.targetProgress;
        MutableFloatState progressState = this.progressState;
        return new AnimateProgressCoroutine(isSeeking, targetProgress, progressState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        // The casts assume the caller passes a CoroutineScope and a Continuation. Anything else
        // throws ClassCastException before the progress is touched.
        return ((AnimateProgressCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        com.google.common.base.n_2.t(result);
        // Only jump to the target while the user is not seeking.
        if (!this.isSeeking) {

            Object logger = PlayerComponents.logger;
            this.progressState.setFloatValue(this.targetProgress);
        }
        return kotlin.Unit.INSTANCE;
    }
}
