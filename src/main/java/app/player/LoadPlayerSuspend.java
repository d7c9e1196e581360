/*
 * A coroutine body that builds a MediaPlayerHolder from the captured Context and publishes it
 * through a MutableState. Invoke creates a fresh copy bound to the given continuation and runs
 * invokeSuspend on it at once, returning Unit. The body has no suspension point, so it finishes
 * within that single call.
 */
package app.player;

import app.player2.MediaPlayerHolder;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadPlayerSuspend extends l3.g_2 implements Function2 {

    public final Context context;
    public final MutableState sessionState;

    public LoadPlayerSuspend(Context context, MutableState sessionState, Continuation continuation) {
        super(2, continuation);

        this.context = context;
        this.sessionState = sessionState;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        // Each call yields a new instance that carries the same context and state, so one object
        // can be started more than once.
        return new LoadPlayerSuspend(context, sessionState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPlayerSuspend lambda = (LoadPlayerSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        MediaPlayerHolder holder = new MediaPlayerHolder(context);
        // Every run replaces the state's value with a new holder; an earlier holder is not touched
        // here.
        sessionState.setValue(holder);
        return Unit.INSTANCE;
    }
}
