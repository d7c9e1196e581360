/*
 * Holds packed sRGB colour constants, a boxed packed colour, and an alpha setter that rewrites
 * only the top byte.
 */
package b0;

/** Colour constants of the code as packed Color values (sRGB ARGB in the high 32 bits). */
public final class p_2 {
    private p_2() {
        this.value = 0L;
    }

    /** Color.Black */
    public static final long b = 0xFF00000000000000L;

    /** The packed colour of a boxed Color (p_2(packed)), as gradient colour lists hold it. */
    public final long value;

    public p_2(long value) {
        this.value = value;
    }

    /** Color.White */
    public static final long d = 0xFFFFFFFF00000000L;

    /** Color.Transparent */
    public static final long h = 0L;

    /** color.copy(alpha = alpha) of a packed sRGB colour. */
    public static long c(long color, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f) & 0xFFL;
        // The mask keeps everything below the alpha byte. Alpha 0.5 gives round(127.5) = 128, so
        // white becomes 0x80FFFFFF00000000; alpha 2 clamps to 255.
        return (a << 56) | (color & 0x00FFFFFFFFFFFFFFL);
    }
}
