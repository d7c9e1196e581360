/*
 * Callback that changes a flag state and a second state, chosen by variant. Variants 0, 1 and any
 * other value outside 2 and 3 turn the flag off and set the second state to null; variants 2 and 3
 * flip the flag and blank the second state to an empty string when the flag ends up false.
 */
package app.detail;

import app.profile.ui.ProfileScreenKt;
import app.profile.ui.ProfileScreensKt;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int variant;
    public final MutableState $showControls$delegate;
    public final MutableState $isLocked$delegate;

    public ToggleStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.$showControls$delegate = mutableState;
        this.$isLocked$delegate = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SeriesDetailKt.setLoadingFlag(this.$showControls$delegate, false);
                this.$isLocked$delegate.setValue(null);
                break;
            case 1:
                SeriesDetailKt.setLoadingFlag(this.$showControls$delegate, false);
                this.$isLocked$delegate.setValue(null);
                break;
            case 2:
                MutableState mutableState = this.$showControls$delegate;
                // Example: a true flag becomes false, the check below then sees false and sets the
                // second state to ""; a false flag becomes true and the second state is kept.
                mutableState.setValue(Boolean.valueOf(!ProfileScreensKt.isStateTrue(mutableState)));
                if (!ProfileScreensKt.isStateTrue(mutableState)) {
                    this.$isLocked$delegate.setValue("");
                }
                return f3.l_2.a;
            case 3:
                MutableState mutableState2 = this.$showControls$delegate;
                // Same toggle as case 2, read through ProfileScreenKt.readFlag instead of
                // ProfileScreensKt.isStateTrue.
                mutableState2.setValue(Boolean.valueOf(!ProfileScreenKt.readFlag(mutableState2)));
                if (!ProfileScreenKt.readFlag(mutableState2)) {
                    this.$isLocked$delegate.setValue("");
                }
                return f3.l_2.a;
            default:
                this.$showControls$delegate.setValue(false);
                this.$isLocked$delegate.setValue(null);
                break;
        }
        return f3.l_2.a;
    }
}
