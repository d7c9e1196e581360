/*
 * Function2 that, when invoked with a Composer, runs PlayerComposables.SelectableChip with the
 * captured label, enabled flag and click callback. It sets bit 0 of the stored change flags,
 * passes the result through I.y_2.u, and hands that value to SelectableChip as its flags argument.
 */
package app.player2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final int $changedFlags;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final String $label;

    public ButtonComposable(String label, boolean enabled, Function0 onClick, int changedFlags) {
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = I.y_2.u(this.$changedFlags | 1);
        PlayerComposables.SelectableChip(this.$label, this.$enabled, this.$onClick, composer, changedFlags);
        return f3.l_2.a;
    }
}
