/*
 * DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package app.player2;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposableEffectResult implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
