/*
 * Holds resolveCandidate's progress across suspension. label keeps the resume point, owner stays
 * fixed, and sniffer and candidate carry values between steps.
 */
package app.player2;

public final class ResultContinuation extends coroutines.ContinuationImpl {

    public Object result;

    public int label;

    public final MediaPlayerHolder owner;

    public MediaPlayerHolder sniffer;

    public VideoCandidate candidate;

    public ResultContinuation(MediaPlayerHolder mediaPlayerHolder, coroutines.ContinuationImpl completion) {

        super(completion);
        this.owner = mediaPlayerHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Keeps the resumed value for resolveCandidate, which receives this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaPlayerHolder.resolveCandidate(this.owner, null, this);
    }
}
