package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusTargetNode$FocusTargetElement;
import androidx.compose.ui.j_2;
import androidx.compose.ui.platform.E0_2;

import n.q_2;

public abstract class c_2 {
    public static final E0_2 a;

    public static final Modifier b(Modifier modifier, boolean enabled, MutableInteractionSource interactionSource) {
        // Only an enabled modifier gets a FocusableElement.
        return modifier.p(enabled ? new FocusableElement(interactionSource) : j_2.a);
    }

    public static Modifier c(Modifier modifier, boolean enabled, int flags) {
        // Bit 1 forces enabled to true. The interaction source is always null on this path.
        if ((flags & 1) != 0) {
            enabled = true;
        }
        return b(modifier, enabled, null);
    }

    public static final Modifier a(Modifier modifier) {
        // The order is fixed: a, then the focus wrapper with q_2.f, then the focus target last in
        // the chain.
        return androidx.compose.ui.focus.a_2.a(modifier.p(a), q_2.f).p(FocusTargetNode$FocusTargetElement.a);
    }

    static {
        a = new E0_2();
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

}
