/*
 * Holds the arguments of one season tab so the tab can be drawn again later as a (composer,
 * changed) function. The constructor keeps the text, the selection state and the click handler.
 * Each invoke passes them unchanged to EpisodeComponents.seasonTab with the given composer.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.lang.UnitValue;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls EpisodeComponents.seasonTab with the captured text, selection state and click handler each
 * time it is invoked.
 */
public final class SeasonTabContent implements Function2 {
    /**
     * The handler captured when the object was built; later taps on the redrawn tab still go to
     * it.
     */
    public final Function0 onClick;
    public final String text;
    public final boolean selected;

    /**
     * Parameter order differs from the field order; text and selected are passed to seasonTab as
     * its label and selected state.
     */
    public SeasonTabContent(String text, boolean selected, Function0 onClick, int changed) {
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is only cast, and the cast throws unless it is an Integer. The
        // flags always start from 1, because the constructor's changed value is not stored.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
        // Every invoke draws with the values fixed at construction, so a new text or selection
        // needs a new SeasonTabContent.
        EpisodeComponents.seasonTab(this.text, this.selected, this.onClick, composer, updateChangedFlags);
        // The Function2 result is always UnitValue.INSTANCE.
        return UnitValue.INSTANCE;
    }
}
