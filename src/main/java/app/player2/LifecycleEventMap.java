/*
 * Table indexed by Lifecycle.Event ordinal: ON_STOP gives 1, ON_START 2, any other event 0, with
 * each entry guarded against a missing constant.
 */
package app.player2;

public abstract class LifecycleEventMap {
    public static final int[] WhenMappings;

    static {
        int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        WhenMappings = ordinals;
    }
}
