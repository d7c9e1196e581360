/*
 * Wraps one rating badge as a (composer, changed) function that can be invoked later. The
 * constructor keeps the value and the modifier. Each invoke casts its two arguments and calls
 * EpisodeComponents.ratingBadge with them and freshly computed flags.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.lang.UnitValue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Calls EpisodeComponents.ratingBadge with the captured value and modifier.
 */
public final class RatingBadgeContent implements Function2 {
    public final double value;
    public final Modifier modifier;

    public RatingBadgeContent(double value, Modifier modifier, int changed) {
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws a ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags always start from 1, and the constructor's changed argument is dropped.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
        EpisodeComponents.ratingBadge(this.value, this.modifier, composer, updateChangedFlags);
        // Every call returns UnitValue.INSTANCE; the badge is drawn as a side effect through the
        // composer.
        return UnitValue.INSTANCE;
    }
}
