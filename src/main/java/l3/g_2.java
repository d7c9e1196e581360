package l3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Shrunk name of SuspendLambda: the base of the compiled coroutine bodies. Their Java form
 * implements the raw Function2 itself (create/invoke/invokeSuspend), so this base is the
 * continuation part only; launch starts such a body through create() like any suspend lambda.
 */
public abstract class g_2 extends ContinuationImpl {
    private final int arity;

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected g_2(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
