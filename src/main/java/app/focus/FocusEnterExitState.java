/*
 * Holds a fixed scope id, which a() returns, and an exited flag that b() sets to true and that
 * nothing here clears.
 */
package app.focus;

import androidx.compose.ui.focus.FocusEnterExitScope;

public final class FocusEnterExitState implements FocusEnterExitScope {

    public final int scopeId;
    public boolean exited;

    public FocusEnterExitState(int scopeId) {
        this.scopeId = scopeId;
    }

    @Override
    public final void b() {
        this.exited = true;
    }

    @Override
    public final int a() {
        return this.scopeId;
    }
}
