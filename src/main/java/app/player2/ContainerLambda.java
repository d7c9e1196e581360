/*
 * Re-runs PlayerComponents.renderSlider with the colors, enabled flag and three gesture callbacks
 * captured at construction, so a restarted composition redraws the same slider container.
 */
package app.player2;

import androidx.compose.runtime.Composer;

import app.compose.callbacks.ComposeFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContainerLambda implements Function2 {

    /**
     * Colors are held as long values, the packed form Compose uses for Color. They go to
     * renderSlider in the order background, border, content.
     */
    public final long backgroundColor;

    public final long borderColor;

    public final long contentColor;

    public final boolean isEnabled;

    public final Function1 onTap;

    public final Function1 onDoubleTap;

    public final Function1 onSeekStart;

    public final int changed;

    public ContainerLambda(long backgroundColor, long borderColor, long contentColor, boolean isEnabled, Function1 onTap, Function1 onDoubleTap, Function1 onSeekStart, int changed) {

        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.contentColor = contentColor;
        this.isEnabled = isEnabled;
        this.onTap = onTap;
        this.onDoubleTap = onDoubleTap;
        this.onSeekStart = onSeekStart;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored flags, ORed with 1, reach updateChangedFlags. The runtime's changedArg
        // is unboxed and dropped, and no defaults value is passed.
        PlayerComponents.renderSlider(this.backgroundColor, this.borderColor, this.contentColor, this.isEnabled, this.onTap, this.onDoubleTap, this.onSeekStart, composer, ComposeFlags.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
