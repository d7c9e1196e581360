/*
 * Acts as a clean-up handle for a Compose disposable effect. When index is 0, dispose reads a
 * MediaPlayerHolder out of a MutableState and releases it.
 */
package app.player;

import app.player2.MediaPlayerHolder;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class DisposeAction implements DisposableEffectResult {
    public final int index;
    public final Object target;

    public DisposeAction(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        int i = this.index;
        Object obj = this.target;

        // Any index other than 0 makes dispose do nothing.
        switch (i) {
            case 0:
                // The holder is read when dispose runs, not at construction. The holder released
                // is whichever one the state holds at that moment.
                MediaPlayerHolder mediaPlayerHolder = (MediaPlayerHolder) ((MutableState) obj).getValue();
                // The state may still hold null if no holder was ever created. In that case
                // nothing is released.
                if (mediaPlayerHolder != null) {
                    mediaPlayerHolder.release();
                    return;
                } else {
                    return;
                }
        }
    }
}
