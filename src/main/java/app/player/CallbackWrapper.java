/*
 * Wraps a Function0 so that calling this object runs the stored callback and then returns
 * Unit.INSTANCE, whatever the callback itself returned. The kind given to the constructor only
 * picks a switch branch, and every branch makes the same call, including the default for values
 * outside 0 to 28. Kind 1 alone checks for a null callback. A wrapper built with any other kind
 * and a null callback throws NullPointerException when invoked.
 */
package app.player;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallbackWrapper implements Function0 {

    /**
     * Held as given; for every kind except 1 it must be non-null by the time invoke runs.
     */
    public final Function0 callback;
    /**
     * Selects the branch in invoke. Since all branches behave alike apart from 1, the value only
     * decides whether null is checked.
     */
    public final int kind;

    public CallbackWrapper(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                break;
            case 1:
                // The only variant whose callback may be absent
                Function0 callback = this.callback;
                // Skipping the call here turns the wrapper into a no-op instead of a failure.
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 2:
                this.callback.invoke();
                break;
            case 3:
                this.callback.invoke();
                break;
            case 4:
                this.callback.invoke();
                break;
            case 5:
                this.callback.invoke();
                break;
            case 6:
                this.callback.invoke();
                break;
            case 7:
                this.callback.invoke();
                break;
            case 8:
                this.callback.invoke();
                break;
            case 9:
                this.callback.invoke();
                break;
            case 10:
                this.callback.invoke();
                break;
            case 11:
                this.callback.invoke();
                break;
            case 12:
                this.callback.invoke();
                break;
            case 13:
                this.callback.invoke();
                break;
            case 14:
                this.callback.invoke();
                break;
            case 15:
                this.callback.invoke();
                break;
            case 16:
                this.callback.invoke();
                break;
            case 17:
                this.callback.invoke();
                break;
            case 18:
                this.callback.invoke();
                break;
            case 19:
                this.callback.invoke();
                break;
            case 20:
                this.callback.invoke();
                break;
            case 21:
                this.callback.invoke();
                break;
            case 22:
                this.callback.invoke();
                break;
            case 23:
                this.callback.invoke();
                break;
            case 24:
                this.callback.invoke();
                break;
            case 25:
                this.callback.invoke();
                break;
            case 26:
                this.callback.invoke();
                break;
            case 27:
                this.callback.invoke();
                break;
            case 28:
                this.callback.invoke();
                break;
            default:
                this.callback.invoke();
                break;
        }
        // The callback's own result is dropped, so callers always see Unit.
        return Unit.INSTANCE;
    }
}
