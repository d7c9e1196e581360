/*
 * Packs a two-float offset into one long and does its arithmetic through static methods on raw
 * longs, so callers can hold offsets without allocating. The Offset instance only carries
 * packedValue for equals, hashCode and toString. Each operation unpacks the halves with
 * Float.intBitsToFloat, computes in float and repacks with Float.floatToRawIntBits.
 */
package app.geometry;

import app.text.FloatText;

// x is stored as float bits in the high 32 bits of the long, y in the low 32 bits.
public final class Offset {
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Bit 1 of mask keeps the packed x and otherwise yields 0. Bit 2 keeps the packed y and
     * otherwise takes the y argument. Mask 3 returns value's own halves, and mask 0 gives (0, y).
     */
    public static long copy(long value, float y, int mask) {
        float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) (value >> 32)) : 0.0f;
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (value & 4294967295L)) : y;
        // y's bits are masked to 32 before the OR because widening a negative int to long
        // sign-extends it and would fill x's half with ones.
        return (((long) Float.floatToRawIntBits(newX)) << 32) | (((long) Float.floatToRawIntBits(newY)) & 4294967295L);
    }

    /**
     * Compares bit patterns, so NaN offsets with identical bits are equal, while 0.0 and -0.0
     * halves are not.
     */
    public static final boolean areEqual(long value, long other) {
        return value == other;
    }

    public static final float getDistance(long value) {
        float x = Float.intBitsToFloat((int) (value >> 32));
        float y = Float.intBitsToFloat((int) (value & 4294967295L));
        // Computes the Euclidean length from the origin in double and narrows it back: (3, 4)
        // gives 5.
        return (float) Math.sqrt((double) ((y * y) + (x * x)));
    }

    public static final float getX(long value) {
        return Float.intBitsToFloat((int) (value >> 32));
    }

    public static final float getY(long value) {
        return Float.intBitsToFloat((int) (value & 4294967295L));
    }

    public static final long minus(long value, long other) {
        float x = Float.intBitsToFloat((int) (value >> 32)) - Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) (value & 4294967295L)) - Float.intBitsToFloat((int) (other & 4294967295L));
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L);
    }

    public static final long plus(long value, long other) {
        float x = Float.intBitsToFloat((int) (other >> 32)) + Float.intBitsToFloat((int) (value >> 32));
        float y = Float.intBitsToFloat((int) (other & 4294967295L)) + Float.intBitsToFloat((int) (value & 4294967295L));
        long xBits = Float.floatToRawIntBits(x);
        return (((long) Float.floatToRawIntBits(y)) & 4294967295L) | (xBits << 32);
    }

    public static final long times(long value, float factor) {
        float x = Float.intBitsToFloat((int) (value >> 32)) * factor;
        float y = Float.intBitsToFloat((int) (value & 4294967295L)) * factor;
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L);
    }

    public static String asString(long value) {
        // Both halves NaN (sign ignored) marks an unspecified offset.
        if ((9223372034707292159L & value) != 9205357640488583168L) {
            return "Offset(" + FloatText.format(Float.intBitsToFloat((int) (value >> 32))) + ", " + FloatText.format(Float.intBitsToFloat((int) (value & 4294967295L))) + ")";
        }
        return "Offset.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Offset) {
            long other = ((Offset) obj).packedValue;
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
