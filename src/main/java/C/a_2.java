/*
 * Creates a fresh g0.f_2, calls its h with the given point and returns it; calls share nothing.
 */
package C;

/** Static holder of the path helper the code card and row icons call. */
public final class a_2 {
    private a_2() {
    }

    /** A path builder started with moveTo(x, y). */
    public static g0.f_2 e(float x, float y) {
        g0.f_2 path = new g0.f_2();
        path.h(x, y);
        return path;
    }
}
