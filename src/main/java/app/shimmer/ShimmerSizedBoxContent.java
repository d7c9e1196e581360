/*
 * Holds one shimmer box's size and modifier so it can be drawn later as a (composer, changed)
 * function. invoke passes both to ShimmerComponents.ShimmerSizedBox with the given composer and
 * freshly computed flags.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.lang.UnitValue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Calls ShimmerSizedBox with the captured size and modifier.
 */
public final class ShimmerSizedBoxContent implements Function2 {
    public final Modifier modifier;
    /**
     * Passed to ShimmerSizedBox as its width argument.
     */
    public final float size;

    public ShimmerSizedBoxContent(float size, Modifier modifier, int changed) {
        this.size = size;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The base flags are the fixed 7 rather than 1, and the constructor's changed argument is
        // not kept.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(7);
        // Inside ShimmerComponents, a null modifier becomes the empty Modifier, and runComposable
        // sets the lowest flag bit before the box is drawn.
        ShimmerComponents.ShimmerSizedBox(this.size, this.modifier, composer, updateChangedFlags);
        // Every call returns UnitValue.INSTANCE.
        return UnitValue.INSTANCE;
    }
}
