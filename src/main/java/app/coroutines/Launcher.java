/*
 * Forwards launch to CoroutineBuilders.launch as a static call. Scope, context, block and mask all
 * pass through unchanged, and the started Job is returned. The class cannot be instantiated.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import x3.CoroutineBuilders;

/** The same launch as CoroutineBuilders, under the name the profile screens' click handlers use. */
public final class Launcher {
    private Launcher() {
    }

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return CoroutineBuilders.launch(scope, context, block, mask);
    }
}
