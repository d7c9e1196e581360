/*
 * Packs a 32-bit ARGB value into the high word: 0xFF112233 becomes 0xFF11223300000000.
 */
package b0;

/** d(argb): the packed Color of a 0xAARRGGBB value (sRGB). */
public final class E {
    private E() {
    }

    public static long d(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
