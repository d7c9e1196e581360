/*
 * Runnable with two behaviours chosen by kind, both acting only while the holder's selected-source
 * flow still holds null. Kind 0 is a timeout check: it launches ExtractionTimeoutCoroutine in the
 * holder's scope once the time since lastFoundTime nears timeoutMs, and otherwise reposts the
 * holder's timeoutRunnable. Any other kind launches ExtractionWaitCoroutine at once.
 */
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
        switch (this.kind) {
            case 0:
                MediaPlayerHolder mediaPlayerHolder = this.holder;
                if (mediaPlayerHolder.getSelectedSourceFlow().getValue() == null) {
                    long elapsed = System.currentTimeMillis() - mediaPlayerHolder.lastFoundTime;
                    long timeoutMs = mediaPlayerHolder.timeoutMs;
                    // Fire when within 500 ms of the timeout, otherwise check again later
                    if (elapsed >= timeoutMs - 500) {
                        x3.CoroutineBuilders.launch(mediaPlayerHolder.scope, null, new ExtractionTimeoutCoroutine(mediaPlayerHolder, null), 3);
                    } else {
                        // The next check waits for the time that is left.
                        mediaPlayerHolder.handler.postDelayed(mediaPlayerHolder.timeoutRunnable, timeoutMs - elapsed);
                    }
                }
                break;
            default:
                MediaPlayerHolder mediaPlayerHolder2 = this.holder;
                if (mediaPlayerHolder2.getSelectedSourceFlow().getValue() == null) {
                    x3.CoroutineBuilders.launch(mediaPlayerHolder2.scope, null, new ExtractionWaitCoroutine(mediaPlayerHolder2, null), 3);
                }
                break;
        }
    }
}
