/*
 * Base for hand-written suspend state classes; it adds nothing beyond Kotlin's ContinuationImpl.
 */
package coroutines;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl: the saved state of a suspend function written out as a class. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ContinuationImpl(Continuation completion) {
        // completion is the caller's continuation, resumed with this function's result.
        super(completion);
    }
}
