/*
 * Callback that clears three pieces of Compose state, in one of two shapes chosen by the variant.
 * Variants 0 and 1 clear the error flag, blank the second state to an empty string and set the
 * third to null; variants 2, 3 and any other value set the first to false, the second to null and
 * the third to false.
 */
package app.detail;

import app.profile.ui.AccountScreen;
import app.profile.ui.ProfileScreenKt3;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int variant;
    /**
     * The states hold different value types by variant, so callers must pass states whose types
     * match the variant they pick, for example a String holder as the second state for variant 0.
     */
    public final MutableState $showControls$delegate;
    public final MutableState $isLocked$delegate;
    public final MutableState $showEpisodesSheet$delegate;

    public ResetStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.variant = i;
        this.$showControls$delegate = mutableState;
        this.$isLocked$delegate = mutableState2;
        this.$showEpisodesSheet$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object unit = f3.l_2.a;
        MutableState mutableState = this.$showEpisodesSheet$delegate;
        MutableState mutableState2 = this.$isLocked$delegate;
        MutableState mutableState3 = this.$showControls$delegate;
        switch (i) {
            case 0:
                SeriesDetailKt.setErrorFlag(mutableState3, false);
                mutableState2.setValue("");
                mutableState.setValue(null);
                return unit;
            case 1:
                SeriesDetailKt.setErrorFlag(mutableState3, false);
                mutableState2.setValue("");
                mutableState.setValue(null);
                return unit;
            case 2: {
                List list = AccountScreen.itemList;
                // Same three writes as case 3 and the default.
                mutableState3.setValue(false);
                mutableState2.setValue(null);
                mutableState.setValue(false);
                return unit;
            }
            case 3:
                mutableState3.setValue(false);
                mutableState2.setValue(null);
                mutableState.setValue(false);
                return unit;
            default: {
                int initial = ProfileScreenKt3.initialValue;
                mutableState3.setValue(false);
                mutableState2.setValue(null);
                mutableState.setValue(false);
                return unit;
            }
        }
    }
}
