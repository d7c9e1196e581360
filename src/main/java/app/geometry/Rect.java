/*
 * An axis-aligned float rectangle given by its four edges. No method changes it; the geometry
 * methods return new rects and never normalise, so an inverted rect stays inverted and isEmpty
 * reports it. getCenter, getSize and offsetBy pass a point or size as one long: x's float bits in
 * the high 32 bits and y's in the low 32.
 */
package app.geometry;

import app.text.FloatText;
import app.transport.HashUtils;

public final class Rect {

    /**
     * A zero-size rect at the origin; isEmpty is true for it.
     */
    public static final Rect Companion = new Rect(0.0f, 0.0f, 0.0f, 0.0f);
    /**
     * Nothing checks that left <= right or that top <= bottom.
     */
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Packed offset of the middle point.
    public final long getCenter() {
        float right = this.right;
        float left = this.left;
        float bottom = this.bottom;
        float top = this.top;
        // Example: (0, 0, 10, 4) has center (5, 2).
        long xBits = Float.floatToRawIntBits(((right - left) / 2.0f) + left);
        // The y bits are masked because a negative float has a negative int pattern, which
        // sign-extends when widened to long and would overwrite x. x needs no mask because the
        // shift drops its extended bits.
        return (((long) Float.floatToRawIntBits(((bottom - top) / 2.0f) + top)) & 4294967295L) | (xBits << 32);
    }

    // Packed size of width and height.
    public final long getSize() {
        // Width and height are plain differences. A rect inverted on one axis packs a negative
        // value there, and the same masking as getCenter keeps height in the low half.
        float width = this.right - this.left;
        float height = this.bottom - this.top;
        long widthBits = Float.floatToRawIntBits(width);
        // Example: (2, 1, 12, 5) packs width 10, height 4. An inverted rect gives negative values.
        return (((long) Float.floatToRawIntBits(height)) & 4294967295L) | (widthBits << 32);
    }

    /**
     * The result is not normalised. Disjoint rects give an inverted rect, which isEmpty reports.
     */
    public final Rect intersect(Rect other) {
        // Example: (0,0,10,10) and (5,5,20,20) give (5,5,10,10). Disjoint (0,0,2,2) and (5,5,8,8)
        // give (5,5,2,2), which isEmpty reports.
        return new Rect(Math.max(this.left, other.left), Math.max(this.top, other.top), Math.min(this.right, other.right), Math.min(this.bottom, other.bottom));
    }

    public final boolean isEmpty() {
        float left = this.left;
        float right = this.right;
        // Example: (0,0,0,5) is empty because left >= right, and (0,0,1,1) is not. A NaN edge
        // makes both tests false, so such a rect counts as non-empty.
        if (left >= right || this.top >= this.bottom) {
            return true;
        }
        return false;
    }

    /**
     * Example: (0,0,10,10) and (5,5,15,15) overlap. (0,0,10,10) and (10,0,20,10) do not, because
     * 10 < 10 fails.
     */
    public final boolean overlaps(Rect other) {
        float left = this.left;
        float otherRight = other.right;
        // Comparisons are strict, so rects that only share an edge do not overlap. The single &
        // evaluates all four tests.
        return left < otherRight & other.left < this.right & this.top < other.bottom & other.top < this.bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect)) {
            return false;
        }
        Rect other = (Rect) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Float.hashCode.
        if (Float.compare(this.left, other.left) != 0 || Float.compare(this.top, other.top) != 0 || Float.compare(this.right, other.right) != 0 || Float.compare(this.bottom, other.bottom) != 0) {
            return false;
        }
        return true;
    }

    public final Rect translate(float dx, float dy) {
        // Every edge moves by the same delta, so the size is kept: translate(2, 3) on (0,0,10,4)
        // gives (2,3,12,7).
        return new Rect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    /**
     * The packed x moves left and right, the packed y moves top and bottom; the size is kept.
     */
    public final Rect offsetBy(long offset) {
        // The arithmetic shift and the int cast keep exactly the high 32 bits, which hold x.
        int xBits = (int) (offset >> 32);
        float newLeft = Float.intBitsToFloat(xBits) + this.left;
        // The mask keeps the low 32 bits for y. Example: an offset packing (3, 4) moves (0,0,10,4)
        // to (3,4,13,8).
        int yBits = (int) (offset & 4294967295L);
        float newTop = Float.intBitsToFloat(yBits) + this.top;
        float right = this.right;
        float newRight = Float.intBitsToFloat(xBits) + right;
        float bottom = this.bottom;
        return new Rect(newLeft, newTop, newRight, Float.intBitsToFloat(yBits) + bottom);
    }

    @Override
    public final int hashCode() {
        // The chain starts with left's hash times 31 and threads top and right through
        // HashUtils.hashFloat. Bottom's hash is added last, without a multiplier.
        int hash = Float.hashCode(this.left) * 31;
        int withTop = HashUtils.hashFloat(this.top, hash, 31);
        int withRight = HashUtils.hashFloat(this.right, withTop, 31);
        return Float.hashCode(this.bottom) + withRight;
    }

    @Override
    public final String toString() {
        // The edges print in left, top, right, bottom order, each formatted by FloatText.format.
        return "Rect.fromLTRB(" + FloatText.format(this.left) + ", " + FloatText.format(this.top) + ", " + FloatText.format(this.right) + ", " + FloatText.format(this.bottom) + ')';
    }
}
