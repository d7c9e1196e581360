/*
 * Wraps a single untyped one-argument function in a final field that only the constructor sets.
 */
package app.focus;

import kotlin.jvm.functions.Function1;

/** The focus properties a FocusPropertiesNode applies: the block that sets them. */
public final class FocusPropertiesHolder {
    public final Function1 applyProperties;

    public FocusPropertiesHolder(Function1 applyProperties) {
        this.applyProperties = applyProperties;
    }
}
