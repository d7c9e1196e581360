/*
 * Re-runs PlayerComponents.ControlButton with the arguments captured when this lambda was built,
 * so a restarted composition redraws the same button. Every field is final, so new values need a
 * new instance.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.callbacks.ComposeFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {

    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public final float iconSize;

    public final Function0 onClick;

    public final Modifier modifier;

    public final boolean isEnabled;

    public final String text;

    /**
     * Changed flags from the original call, reused on every re-run.
     */
    public final int changed;

    public final int defaults;

    public ButtonLambda(androidx.compose.ui.graphics.vector.ImageVector icon, float iconSize, Function0 onClick, Modifier modifier, boolean isEnabled, String text, int changed, int defaults) {

        this.icon = icon;
        this.iconSize = iconSize;
        this.onClick = onClick;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer it = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The runtime's changedArg is unboxed but ignored. The stored flags, ORed with 1, go
        // through updateChangedFlags, while defaults passes through as stored.
        PlayerComponents.ControlButton(this.icon, this.iconSize, this.onClick, this.modifier, this.isEnabled, this.text, it, ComposeFlags.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
