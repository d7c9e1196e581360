/*
 * Base for hand-written suspend state classes; it passes the completion to ContinuationImpl
 * unchanged.
 */
package l3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's ContinuationImpl: the saved state of the suspend functions written out as classes extends it. */
public abstract class c_2 extends ContinuationImpl {
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected c_2(Continuation completion) {
        super(completion);
    }
}
