/*
 * Holds sniffUrls' progress across suspension. Besides the resume label and result, it keeps the
 * URL list and an iterator over it, so the walk through the URLs can continue from the same
 * iterator after resuming.
 */
package app.player2;

import java.util.Iterator;
import java.util.List;

public final class SniffContinuation extends coroutines.ContinuationImpl {

    public Object result;

    public List urls;

    public int label;

    public Iterator iterator;

    public final MediaPlayerHolder owner;

    public MediaPlayerHolder sniffer;

    public VideoCandidate candidate;

    public SniffContinuation(MediaPlayerHolder mediaPlayerHolder, coroutines.ContinuationImpl completion) {

        super(completion);
        this.owner = mediaPlayerHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaPlayerHolder.sniffUrls(this.owner, this);
    }
}
