/*
 * Builds the modifier that draws an Indication for an interaction source, and exposes the
 * library's LocalIndication composition local.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class d_2 {
    public static final ProvidableCompositionLocal<Indication> a;

    public static final Modifier a(MutableInteractionSource interactionSource, Indication indication) {
        Modifier empty = Modifier.Companion;
        // A null indication yields the empty Modifier, so nothing is added.
        if (indication == null) {
            return empty;
        }
        // Node-factory indications get their own element; other indications go through
        // IndicationKt.indication on the empty Modifier.
        if (indication instanceof IndicationNodeFactory) {
            return new IndicationModifierElement(interactionSource, (IndicationNodeFactory) indication);
        }
        return IndicationKt.indication(empty, interactionSource, indication);
    }

    static {
        a = IndicationKt.getLocalIndication();
    }

}
