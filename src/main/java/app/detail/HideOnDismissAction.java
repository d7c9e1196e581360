/*
 * Callback that closes the menu flags and clears the episodes sheet, but only while the controls
 * flag reads false; when controls are shown it does nothing. Both variants behave the same.
 */
package app.detail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class HideOnDismissAction implements Function0 {
    public final int variant;
    public final MutableState $showControls$delegate;
    public final MutableState $showEpisodesSheet$delegate;
    public final MutableState $showMenu$delegate;
    public final MutableState $showMenu;

    public HideOnDismissAction(MutableState state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.variant = i;
        this.$showControls$delegate = state;
        this.$showMenu$delegate = mutableState;
        this.$showMenu = mutableState2;
        this.$showEpisodesSheet$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Reads the live value at call time, so a dismissal that happens while controls
                // are visible leaves the menu and sheet open.
                if (!((Boolean) this.$showControls$delegate.getValue()).booleanValue()) {
                    this.$showMenu$delegate.setValue(Boolean.FALSE);
                    this.$showMenu.setValue(Boolean.FALSE);
                    // The sheet state holds an object or null, unlike the two Boolean flags above,
                    // so null is its closed value.
                    this.$showEpisodesSheet$delegate.setValue(null);
                }
                break;
            default:
                if (!((Boolean) this.$showControls$delegate.getValue()).booleanValue()) {
                    this.$showMenu$delegate.setValue(Boolean.FALSE);
                    this.$showMenu.setValue(Boolean.FALSE);
                    this.$showEpisodesSheet$delegate.setValue(null);
                }
                break;
        }
        return f3.l_2.a;
    }
}
