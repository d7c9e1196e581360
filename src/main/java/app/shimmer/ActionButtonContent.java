/*
 * Replays one play-button call inside a composition: the constructor captures the call's arguments
 * and its change flags, and invoke, given a Composer, forwards them to
 * EpisodeComponents.playButton and returns Unit.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.lang.UnitValue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final String label;

    public ActionButtonContent(int changed, Modifier modifier, String label, Function0 onClick, boolean enabled) {
        this.changed = changed;
        this.modifier = modifier;
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming change int is unboxed and dropped; the flags come from the stored value
        // with bit 0 set, so a stored 4 becomes 5 before updateChangedFlags.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(this.changed | 1);
        EpisodeComponents.playButton(this.onClick, this.modifier, this.enabled, this.label, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
