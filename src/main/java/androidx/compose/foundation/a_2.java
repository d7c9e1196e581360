package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.j_2;

import b0.E;
import b0.H_2;

import kotlin.jvm.functions.Function0;

import n.v_2;

import y0.h_2;

public abstract class a_2 {
    public static final Modifier b(Modifier modifier, long color, Shape shape) {
        return modifier.p(new BackgroundElement(color, null, shape, 2));
    }

    // Bit 2 of flags selects the default shape.
    public static Modifier a(Modifier modifier, H_2 brush, v.c_2 shape, int flags) {
        Shape defaultShape = (flags & 2) != 0 ? E.a : shape;
        // Color is 0 because the brush does the painting.
        return modifier.p(new BackgroundElement(0L, brush, defaultShape, 1));
    }

    public static Modifier c(Modifier modifier, long color) {
        // Same shape E.a that a() uses when flag bit 2 is set.
        return b(modifier, color, E.a);
    }

    public static final Modifier d(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, String label, h_2 role, Function0 onClick) {
        Modifier element;
        // Node-factory indications are checked first, so they never go through the composed path
        // below.
        if (indication instanceof IndicationNodeFactory) {
            element = new ClickableElement(interactionSource, (IndicationNodeFactory) indication, enabled, label, role, onClick);
        } else if (indication == null) {
            element = new ClickableElement(interactionSource, null, enabled, label, role, onClick);
        } else if (interactionSource != null) {
            // A plain Indication with a source gets its indication modifier ahead of the
            // clickable, and both share that source.
            element = d_2.a(interactionSource, indication).p(new ClickableElement(interactionSource, null, enabled, label, role, onClick));
        } else {
            // Without an interaction source the clickable is built lazily per composition.
            b_2 composedClickable = new b_2(indication, enabled, label, role, onClick);
            element = B2.a_2.f(j_2.a, composedClickable);
        }
        return modifier.p(element);
    }

    public static Modifier e(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, h_2 role, Function0 onClick, int flags) {
        // Bit 4 forces enabled to true and bit 16 clears the role. The label is always null. For
        // example, flags 20 gives enabled true and a null role.
        if ((flags & 4) != 0) {
            enabled = true;
        }
        boolean enabledOrDefault = enabled;
        h_2 roleOrDefault = (flags & 16) != 0 ? null : role;
        return d(modifier, interactionSource, indication, enabledOrDefault, null, roleOrDefault, onClick);
    }

    public static Modifier f(int flags, Modifier modifier, String label, Function0 onClick, boolean enabled) {
        // Bit 1 forces enabled to true and bit 2 drops the label. With flags 3, both defaults
        // apply.
        boolean enabledOrDefault = (flags & 1) != 0 ? true : enabled;
        String labelOrDefault = (flags & 2) != 0 ? null : label;
        return B2.a_2.f(modifier, new v_2(labelOrDefault, enabledOrDefault, onClick));
    }

}
