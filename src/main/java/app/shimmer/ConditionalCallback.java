/*
 * Wraps an action so that invoking the wrapper runs it only when the disabled flag is false; the
 * wrapper always returns Unit.
 */
package app.shimmer;

import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final Function0 action;
    public final boolean disabled;
    public final int variant;

    public ConditionalCallback(boolean disabled, Function0 action, int variant) {
        this.variant = variant;
        this.disabled = disabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Object unit;
        // Both branches behave the same, so the variant has no effect on the result; with disabled
        // true, the wrapped action is never called.
        switch (this.variant) {
            case 0:
                if (!this.disabled) {
                    this.action.invoke();
                }
                unit = UnitValue.INSTANCE;
                break;
            default:
                if (!this.disabled) {
                    this.action.invoke();
                }
                unit = UnitValue.INSTANCE;
                break;
        }
        return unit;
    }
}
