/*
 * Declares collect with an explicit Continuation parameter and an Object result, so Java code can
 * implement a suspending collect.
 */
package app.platform;

import kotlin.coroutines.Continuation;

/**
 * A collector whose suspending collect loop (over a channel) resumes through ChannelContinuation;
 * it returns the coroutine-suspended marker while waiting.
 */
public interface SuspendingFlowCollector {
    Object collect(Continuation<?> continuation);
}
