/*
 * Binds a fixed int to a one-argument callback so the pair can be run as a no-argument action that
 * returns Unit.
 */
package app.shimmer;

import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallback implements Function0 {
    public final Function1 onIndex;
    public final int index;

    public IndexCallback(int index, Function1 onIndex) {
        this.onIndex = onIndex;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.onIndex;
        // The index is boxed to an Integer before the call.
        Integer boxedIndex = this.index;
        callback.invoke(boxedIndex);
        return UnitValue.INSTANCE;
    }
}
