package app.player2;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final MediaPlayerHolder holder;

    public DelayedRunnable(MediaPlayerHolder mediaPlayerHolder, int kind) {
        this.kind = kind;
        this.holder = mediaPlayerHolder;
    }

    @Override
    public final void run() {
        // Both kinds act only while visible is null.
        switch (this.kind) {
            case 0:
                MediaPlayerHolder mediaPlayerHolder = this.holder;
                if (mediaPlayerHolder.visible.getValue() == null) {
                    long elapsed = System.currentTimeMillis() - mediaPlayerHolder.lastInteractionTime;
                    long timeoutMs = mediaPlayerHolder.timeoutMs;
                    // Fire when within 500 ms of the timeout, otherwise check again later
                    if (elapsed >= timeoutMs - 500) {
                        x3.y_2.k(mediaPlayerHolder.scope, null, new TimeoutLambda(mediaPlayerHolder, null), 3);
                    } else {
                        // The next check waits a full timeout, not just the time that is left.
                        mediaPlayerHolder.handler.postDelayed(mediaPlayerHolder.checkRunnable, timeoutMs);
                    }
                }
                break;
            default:
                MediaPlayerHolder mediaPlayerHolder2 = this.holder;
                if (mediaPlayerHolder2.visible.getValue() == null) {
                    x3.y_2.k(mediaPlayerHolder2.scope, null, new DelayedCheckLambda(mediaPlayerHolder2, null), 3);
                }
                break;
        }
    }
}
