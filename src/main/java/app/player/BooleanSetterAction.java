/*
 * Provides a no-argument callback that writes a Boolean into a shared MutableState and then runs a
 * wrapped callback. The index chosen at construction only decides which Boolean is written.
 */
package app.player;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BooleanSetterAction implements Function0 {
    public final int index;
    public final Function0 Component;
    public final MutableState name;

    /**
     * The parameters come in a different order from the fields: callback, then state, then index.
     */
    public BooleanSetterAction(Function0 function0, MutableState mutableState, int i) {
        this.index = i;
        this.Component = function0;
        this.name = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Function0 function0 = this.Component;
        MutableState mutableState = this.name;

        Object unit = f3.l_2.a;

        // Only index 0 writes false. Indexes 1, 2 and 3, and any other value, write true. For
        // example, index 7 falls through to the code after the switch and also writes true.
        switch (i) {
            case 0:
                // The state is written before the callback runs, so the callback already sees the
                // new value.
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
        }

        mutableState.setValue(Boolean.TRUE);
        function0.invoke();
        return unit;
    }
}
