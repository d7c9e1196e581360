/*
 * Declares a settable long value paired with a state object that can be reset.
 */
package values;

/** A holder of a long value with a resettable state (what HashUtils.resetThenSet updates). */
public interface ValueHolder {
    Resettable getState();

    void set(long value);

    interface Resettable {
        void reset();
    }
}
