/*
 * Holds the arguments for one action button. When invoked with a Composer, it forwards them to
 * AccountScreen.drawActionButton in the same order as the constructor. Only the Composer comes
 * from the call; the changed value is derived from the stored flags.
 */
package app.profile.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardFieldContent implements Function2 {
    public final ImageVector icon;
    public final long color;
    public final String text;
    public final long background;
    public final Function0 onClick;
    public final int flags;
    /**
     * Passed through to drawActionButton unchanged, unlike flags, which gets its lowest bit set
     * first.
     */
    public final int defaultFlags;

    public CardFieldContent(ImageVector icon, long color, String text, long background, Function0 onClick, int flags, int defaultFlags) {
        this.icon = icon;
        this.color = color;
        this.text = text;
        this.background = background;
        this.onClick = onClick;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer, or the cast throws ClassCastException before anything is
        // drawn.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is ignored after the null check. flags | 1 always sets the lowest bit before
        // updateChangedFlags: 6 becomes 7, and 7 stays 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AccountScreen.drawActionButton(icon, color, text, background, onClick, composer, changed, defaultFlags);
        return f3.l_2.a;
    }
}
