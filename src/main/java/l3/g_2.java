/*
 * Base for Java-written coroutine bodies: besides forwarding the completion, it stores the arity
 * that getArity reports.
 */
package l3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * SuspendLambda: the base of the coroutine bodies written in Java. Their Java form
 * implements the raw Function2 itself (create/invoke/invokeSuspend), so this base is the
 * continuation part only; launch starts such a body through create() like any suspend lambda.
 */
public abstract class g_2 extends ContinuationImpl {
    private final int arity;

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected g_2(int arity, Continuation completion) {
        super(completion);
        // arity is the parameter count of the function type the body implements, for example 2 for
        // a Function2 body.
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
