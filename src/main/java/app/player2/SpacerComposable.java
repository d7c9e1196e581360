/*
 * Function2 that, when invoked with a Composer, calls PlayerComposables.fillWidth with the
 * captured float value and flags from I.y_2.u(1).
 */
package app.player2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {
    public final float $modifier;

    public SpacerComposable(float modifier, int changed) {
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = I.y_2.u(1);
        PlayerComposables.fillWidth(this.$modifier, composer, changedFlags);
        return f3.l_2.a;
    }
}
