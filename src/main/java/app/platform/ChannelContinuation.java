/*
 * Resumption record for a suspending SuspendingFlowCollector.collect call: it keeps the channel
 * iterator across suspension and re-enters collect with itself when resumed.
 */
package app.platform;

import kotlinx.coroutines.channels.ChannelIterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
    public ChannelIterator iterator;
    public Object result;
    public int resumeState;
    public final SuspendingFlowCollector this$0;

    public ChannelContinuation(SuspendingFlowCollector suspendingFlowCollector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = suspendingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the sign bit of resumeState is set as a flag before collect
        // runs again with this continuation.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.collect(this);
    }
}
