/*
 * Bundles one option row's icon, texts, click callback, enabled flag and color. When invoked with
 * a Composer, it hands them to one of two composables chosen by kind. Both branches derive the
 * changed value from the stored flags instead of from changedArg, which is only cast.
 */
package app.profile.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileContentDispatcher implements Function2 {
    /**
     * Fixed at construction. It is the last constructor argument but the first field assigned, and
     * only 0 has its own branch.
     */
    public final int kind;
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    /**
     * enabled and color go to both targets in the same argument positions, so switching kind does
     * not reorder anything.
     */
    public final boolean enabled;
    public final long color;
    public final int flags;
    public final int defaultFlags;

    public ProfileContentDispatcher(ImageVector icon, String title, String subtitle, Function0 onClick, boolean enabled, long color, int flags, int defaultFlags, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.enabled = enabled;
        this.color = color;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 draws ProfileScreensKt.ProfileOptionItem, and any other kind draws
        // ProfileScreenKt.OptionCard. These are two different classes receiving the same
        // arguments.
        switch (kind) {
            case 0: {
                // composerArg must be a Composer and changedArg a non-null Integer, or the casts
                // throw before any content call.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // changed is updateChangedFlags(flags | 1), so the lowest bit is always set (flags 4 gives
                // 5); defaultFlags passes through unchanged.
                ProfileScreensKt.ProfileOptionItem(icon, title, subtitle, onClick, enabled, color, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaultFlags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ProfileScreenKt.OptionCard(icon, title, subtitle, onClick, enabled, color, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaultFlags);
                break;
            }
        }
        // Both branches end here and return f3.l_2.a.
        return f3.l_2.a;
    }
}
