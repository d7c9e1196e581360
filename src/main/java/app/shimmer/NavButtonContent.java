/*
 * Draws the icon of a back or close button inside a composition, through the shared BACK and CLOSE
 * instances. BACK (variant 0) uses the auto-mirrored arrow, which Compose flips in right-to-left
 * layouts, together with the text "Volver", 22 and Palette.iconTint. CLOSE and any other variant
 * use the filled close icon. Each branch skips drawing when the composer allows it.
 */
package app.shimmer;

import app.colors.Palette;
import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.lang.UnitValue;

import androidx.compose.foundation.layout.W_2;
import androidx.compose.material3.h0_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NavButtonContent implements Function2 {
    public static final NavButtonContent BACK = new NavButtonContent(0);
    public static final NavButtonContent CLOSE = new NavButtonContent(1);
    /**
     * 0 selects the back icon; every other value selects the close icon.
     */
    public final int variant;

    public NavButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // If the low two bits equal 2 and the composer is skipping, nothing changed, so
                // the group is skipped; otherwise the icon is drawn.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector backIcon = androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.Modifier.Companion;
                    // Both branches pass the same trailing values 3504 and 0, so only the icon,
                    // the text, 22 or 18, and the colour differ.
                    h0_2.b(backIcon, "Volver", W_2.k(baseModifier, 22), Palette.iconTint, composer, 3504, 0);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector closeIcon = androidx.compose.material.icons.filled.CloseKt.getClose(Icons.Filled.INSTANCE);
                    androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.Modifier.Companion;
                    // The close icon is smaller at 18 and uses the dimmer Palette.dimText
                    // rather than the palette tint.
                    h0_2.b(closeIcon, "Cerrar", W_2.k(baseModifier, 18), Palette.dimText, composer, 3504, 0);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
