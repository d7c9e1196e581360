/*
 * Holds one fill type number; as a static final int, its value is inlined into every caller.
 */
package g0;

/** The default path fill type of the icon getters: PathFillType.NonZero's value. */
public final class H_2 {
    private H_2() {
    }

    public static final int a = 0;
}
