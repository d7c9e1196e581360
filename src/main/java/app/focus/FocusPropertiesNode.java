package app.focus;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;
import androidx.compose.ui.Modifier;

public final class FocusPropertiesNode extends Modifier.Node implements FocusPropertiesModifierNode {
    public FocusPropertiesHolder propertiesHolder;

    @Override
    public final void applyFocusProperties(FocusProperties focusProperties) {
        // propertiesHolder must be assigned before this runs; a null holder throws
        // NullPointerException here.
        propertiesHolder.applyProperties.invoke(focusProperties);
    }
}
