package C;

/** Static holder of the colour and path helpers the code cards and icons call. */
public final class a_2 {
    private a_2() {
    }

    /** color.copy(alpha = value * factor) of a packed colour: a glow that follows an animated value. */
    public static long b(Number value, float factor, long color) {
        return b0.p_2.c(color, value.floatValue() * factor);
    }

    /** A path builder started with moveTo(x, y). */
    public static g0.f_2 e(float x, float y) {
        g0.f_2 path = new g0.f_2();
        path.h(x, y);
        return path;
    }
}
