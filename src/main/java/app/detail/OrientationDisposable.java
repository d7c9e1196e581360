/*
 * Cleanup run when a Compose disposable effect leaves: it releases the player held in the given
 * state, if any, and then gives orientation control back to the system. Both variants do the same.
 */
package app.detail;

import app.player2.MediaPlayerHolder;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class OrientationDisposable implements DisposableEffectResult {
    public final int variant;
    public final Activity $activity;
    public final MutableState $playerHolder$delegate;

    public OrientationDisposable(Activity activity, MutableState state, int i) {
        this.variant = i;
        this.$activity = activity;
        this.$playerHolder$delegate = state;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.variant) {
            case 0: {
                // The holder is read at dispose time, so the player currently in the state is
                // released, not the one present when the effect started.
                MediaPlayerHolder mediaPlayerHolderValue = (MediaPlayerHolder) this.$playerHolder$delegate.getValue();
                if (mediaPlayerHolderValue != null) {
                    mediaPlayerHolderValue.release();
                }
                Activity activity = this.$activity;
                if (activity != null) {
                    // Runs even when there was no player; only a null activity skips it.
                    activity.setRequestedOrientation(-1);
                }
                return;
            }
            default: {
                MediaPlayerHolder mediaPlayerHolderValue = (MediaPlayerHolder) this.$playerHolder$delegate.getValue();
                if (mediaPlayerHolderValue != null) {
                    mediaPlayerHolderValue.release();
                }
                Activity activity = this.$activity;
                if (activity != null) {
                    activity.setRequestedOrientation(-1);
                }
                return;
            }
        }
    }
}
