/*
 * Gives plain Java code a static way to start a coroutine through kotlinx.coroutines' launch. The
 * start mode is always CoroutineStart.DEFAULT, and a missing context is replaced before the call.
 * launch$default forwards its arguments unchanged to launch, so both entry points behave the same.
 */
package x3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * launch as the callers call it from plain code: scope, an optional context, the
 * coroutine body and the defaults mask (the start mode always defaults).
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // A null context becomes EmptyCoroutineContext, which adds nothing, so the coroutine runs
        // on the scope's own context.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @SuppressWarnings("rawtypes")
    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return launch(scope, context, block, mask);
    }
}
