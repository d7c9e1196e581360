package androidx.compose.foundation;

import I.a1_2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.selection.B;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.j_2;

import n.S_2;

public abstract class d_2 {
    public static final a1_2 a;

    public static final Modifier a(MutableInteractionSource interactionSource, Indication indication) {
        j_2 empty = j_2.a;
        // A null indication adds nothing of its own, and the interaction source is unused.
        if (indication == null) {
            return empty;
        }
        // Node-factory indications get their own element. Any other indication falls through to
        // the composed wrapper, which captures both the indication and the source.
        if (indication instanceof IndicationNodeFactory) {
            return new IndicationModifierElement(interactionSource, (IndicationNodeFactory) indication);
        }
        return B2.a_2.f(empty, new B(2, indication, interactionSource));
    }

    static {
        S_2 instance = S_2.e;
        a = new a1_2(instance);
    }

}
