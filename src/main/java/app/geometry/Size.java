/*
 * Packs a width and height into one long. Static methods read and test the packed value directly,
 * and a thin instance wrapper supplies equals, hashCode and toString. The all-NaN packed value is
 * treated specially by isEmpty and asString, and every other value is read as two plain floats.
 */
package app.geometry;

import app.text.FloatText;

// Width is stored as float bits in the high 32 bits of the long, height in the low 32 bits.
public final class Size {
    public final long packedValue;

    public Size(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean areEqual(long value, long other) {
        return value == other;
    }

    public static final float getHeight(long value) {
        return Float.intBitsToFloat((int) (value & 4294967295L));
    }

    public static final float getMaxDimension(long value) {
        long high = value >> 32;
        // Masking off each half's sign bit compares magnitudes: width -3 and height 2 give 3 here
        // and 2 in getMinDimension.
        return Math.max(Float.intBitsToFloat((int) (high & 2147483647L)), Float.intBitsToFloat((int) (value & 2147483647L)));
    }

    public static final float getMinDimension(long value) {
        long high = value >> 32;
        return Math.min(Float.intBitsToFloat((int) (high & 2147483647L)), Float.intBitsToFloat((int) (value & 2147483647L)));
    }

    // The halves of this size, for Kotlin readers (size.width, size.height).
    public final float getWidth() {
        return getWidth(this.packedValue);
    }

    public final float getHeight() {
        return getHeight(this.packedValue);
    }

    public static final float getWidth(long value) {
        return Float.intBitsToFloat((int) (value >> 32));
    }

    // 9205357640488583168L packs NaN into both halves and marks an unspecified size.
    public static final boolean isEmpty(long value) {
        // The NaN pattern is tested explicitly because NaN <= 0 is false, so the two size tests
        // alone would call it non-empty. A width of 0 or a negative height makes a size empty. The
        // non-short-circuit | evaluates all three tests.
        return value == 9205357640488583168L | Float.intBitsToFloat((int) (value >> 32)) <= 0.0f | Float.intBitsToFloat((int) (value & 4294967295L)) <= 0.0f;
    }

    public static String asString(long value) {
        if (value != 9205357640488583168L) {
            return "Size(" + FloatText.format(Float.intBitsToFloat((int) (value >> 32))) + ", " + FloatText.format(Float.intBitsToFloat((int) (value & 4294967295L))) + ")";
        }
        return "Size.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Size) {
            long other = ((Size) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return asString(this.packedValue);
    }
}
