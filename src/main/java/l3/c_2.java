package l3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Shrunk name of ContinuationImpl: the compiled suspend functions' saved state extends it. */
public abstract class c_2 extends ContinuationImpl {
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected c_2(Continuation completion) {
        super(completion);
    }
}
