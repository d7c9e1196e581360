/*
 * Gives each upgrade step its own State object, created with the step, so code holding the step
 * can read or set its active flag.
 */
package net.valroza;

/** A step of the upgrade that UpgradeListener runs, with the state whose active flag it checks. */
public abstract class UpgradeStep implements Runnable {
    public final State state = new State();

    public static final class State {
        public boolean active;
    }
}
