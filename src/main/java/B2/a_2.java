/*
 * Java screens reach icons and a modifier helper through these statics. The two fields hold built
 * icon vectors that every caller shares, and they stay null until something assigns them. The
 * getters return Material icons straight from the library.
 */
package B2;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Static holder of helpers the screens call: icons, built icons kept once built, and modifiers. */
public final class a_2 {
    private a_2() {
    }

    /** The built Outlined.Person icon of PersonIcon, kept once built. */
    public static ImageVector j;

    /** The built Rounded.NewReleases icon of the "Recién Agregados" row, kept once built. */
    public static ImageVector n;

    /** materializeModifier(composer, modifier) of an inlined layout node. */
    public static androidx.compose.ui.Modifier B(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        // Expands any composed modifiers in the chain with this composer, so it has to run during
        // composition of the node being emitted.
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Icons.Filled.Warning: the lapsed-subscription card's icon. */
    public static ImageVector s() {
        return androidx.compose.material.icons.filled.WarningKt.getWarning(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** Icons.AutoMirrored.Filled.ArrowBack: the profile screens' back arrow. */
    public static ImageVector j() {
        // The AutoMirrored icon flips in right-to-left layouts, while the one from k always points
        // left.
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
    }

    /** Icons.Filled.ArrowBack: the account screen's back arrow. */
    public static ImageVector k() {
        return androidx.compose.material.icons.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
