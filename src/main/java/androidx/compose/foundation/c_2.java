package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableModifier;
import androidx.compose.ui.platform.InspectableValueKt;

public abstract class c_2 {
    public static final InspectableModifier a;

    public static final Modifier b(Modifier modifier, boolean enabled, MutableInteractionSource interactionSource) {
        // Only an enabled modifier gets a FocusableElement.
        return FocusableKt.focusable(modifier, enabled, interactionSource);
    }

    public static Modifier c(Modifier modifier, boolean enabled, int flags) {
        // Bit 1 forces enabled to true. The interaction source is always null on this path.
        if ((flags & 1) != 0) {
            enabled = true;
        }
        return b(modifier, enabled, null);
    }

    public static final Modifier a(Modifier modifier) {
        // focusGroup: the inspector marker, focus properties that make the group itself
        // unfocusable, then the focus target last in the chain.
        return FocusableKt.focusGroup(modifier);
    }

    static {
        a = new InspectableModifier(InspectableValueKt.getNoInspectorInfo());
    }

}
