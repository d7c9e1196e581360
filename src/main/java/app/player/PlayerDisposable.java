/*
 * Acts as a disposal handle that, for index 0, removes a PlayerStateListener from an ExoPlayer so
 * it stops receiving callbacks. Any other index does nothing.
 */
package app.player;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerDisposable implements DisposableEffectResult {
    public final int index;
    public final Object subject;
    public final Object argument;

    public PlayerDisposable(int i, Object obj, Object obj2) {
        this.index = i;
        this.subject = obj;
        this.argument = obj2;
    }

    @Override
    public final void dispose() {
        int i = this.index;
        Object r2 = this.subject;

        switch (i) {
            case 0:
                ((ExoPlayer) r2).removeListener((PlayerStateListener) this.argument);
                return;
        }
    }
}
