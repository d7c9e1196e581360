package coroutines;

import kotlin.coroutines.Continuation;

/** Shrunk name of kotlin's ContinuationImpl: the saved state of a compiled suspend function. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
