package app.focus;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;

public final class FocusPropertiesNode extends U.d_2 implements FocusPropertiesModifierNode {
    public FocusPropertiesHolder propertiesHolder;

    @Override
    public final void W(FocusProperties focusProperties) {
        // propertiesHolder must be assigned before W runs; a null holder throws
        // NullPointerException here.
        propertiesHolder.applyProperties.invoke(focusProperties);
    }
}
