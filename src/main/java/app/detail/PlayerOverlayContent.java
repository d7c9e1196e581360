/*
 * Recomposition callback for SeriesDetailKt.ActionChip: it keeps the chip's active flag, both
 * icons, a millisecond value, the label and click handler, and redraws the chip with them when
 * given a Composer.
 */
package app.detail;

import androidx.compose.runtime.Composer;

import app.compose.callbacks.ComposeFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerOverlayContent implements Function2 {
    public final Function0 $onClick;
    public final int $$changed;
    public final boolean $active;
    public final androidx.compose.ui.graphics.vector.ImageVector $activeIcon;
    public final String $label;
    /**
     * Passed through unchanged as ActionChip's fourth argument.
     */
    public final long $milliseconds;
    public final androidx.compose.ui.graphics.vector.ImageVector $normalIcon;

    public PlayerOverlayContent(boolean z, androidx.compose.ui.graphics.vector.ImageVector icon, androidx.compose.ui.graphics.vector.ImageVector icon2, long j, String str, Function0 function0, int i) {
        this.$active = z;
        this.$activeIcon = icon;
        this.$normalIcon = icon2;
        this.$milliseconds = j;
        this.$label = str;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument is unboxed only; the captured $$changed with its lowest bit set is
        // passed on instead, and a non-Integer argument throws ClassCastException.
        SeriesDetailKt.ActionChip(this.$active, this.$activeIcon, this.$normalIcon, this.$milliseconds, this.$label, this.$onClick, composer, ComposeFlags.updateChangedFlags(this.$$changed | 1));
        return f3.l_2.a;
    }
}
