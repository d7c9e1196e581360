/*
 * Static helpers that add background and click behavior to a Modifier chain. The flag-taking
 * variants a, c, e and f fill in defaults from bit masks. They then delegate to the fixed-argument
 * calls b and d, or directly to library modifiers.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.semantics.Role;


import kotlin.jvm.functions.Function0;



public abstract class a_2 {
    /**
     * Passes color and shape unchanged to ModifierHandOns.backgroundColor; c reaches it with a
     * rectangle shape.
     */
    public static final Modifier b(Modifier modifier, long color, Shape shape) {
        return ModifierHandOns.backgroundColor(modifier, color, shape);
    }

    // Bit 2 of flags selects the default shape.
    public static Modifier a(Modifier modifier, Brush brush, Shape shape, int flags) {
        // For example flags 3 has bit 2 set and so yields a rectangle whatever shape was passed;
        // the alpha handed on is always 1.0f.
        Shape defaultShape = (flags & 2) != 0 ? RectangleShapeKt.getRectangleShape() : shape;
        return BackgroundKt.background(modifier, brush, defaultShape, 1.0f);
    }

    public static Modifier c(Modifier modifier, long color) {
        // Same default shape (RectangleShape) that a() uses when flag bit 2 is set.
        return b(modifier, color, RectangleShapeKt.getRectangleShape());
    }

    public static final Modifier d(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, String label, Role role, Function0 onClick) {
        return ModifierHandOns.clickableWith(modifier, interactionSource, indication, enabled, label, role, onClick);
    }

    public static Modifier e(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, Role role, Function0 onClick, int flags) {
        // Flag 4 forces enabled to true and flag 16 drops the role to null, so flags 20 applies
        // both; the label given to d is always null.
        if ((flags & 4) != 0) {
            enabled = true;
        }
        boolean enabledOrDefault = enabled;
        Role roleOrDefault = (flags & 16) != 0 ? null : role;
        return d(modifier, interactionSource, indication, enabledOrDefault, null, roleOrDefault, onClick);
    }

    public static Modifier f(int flags, Modifier modifier, String label, Function0 onClick, boolean enabled) {
        // Flag 1 forces enabled to true and flag 2 forces a null label, so flags 3 gives an
        // enabled click with no label whatever was passed.
        boolean enabledOrDefault = (flags & 1) != 0 ? true : enabled;
        String labelOrDefault = (flags & 2) != 0 ? null : label;
        return ModifierHandOns.clickableDefault(modifier, enabledOrDefault, labelOrDefault, onClick);
    }

}
