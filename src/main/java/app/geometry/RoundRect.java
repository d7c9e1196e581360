/*
 * An immutable rectangle given by four float edges and four corner radii. Each radius is a long
 * holding the x radius as float bits in the high 32 bits and the y radius in the low 32 bits, as
 * toString reads it. CornerRadii compares and describes those longs. equals, hashCode and toString
 * each take the edges first, then the corners clockwise from top-left.
 */
package app.geometry;

import android.support.v4.media.RoundRectFactory;
import android.support.v4.media.session.CornerRadii;

import app.text.FloatText;
import app.transport.HashUtils;

public final class RoundRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftCornerRadius;
    public final long topRightCornerRadius;
    public final long bottomRightCornerRadius;
    public final long bottomLeftCornerRadius;

    static {
        RoundRectFactory.create(0.0f, 0.0f, 0.0f, 0.0f, 0L);
    }

    public RoundRect(float left, float top, float right, float bottom, long topLeftCornerRadius, long topRightCornerRadius, long bottomRightCornerRadius, long bottomLeftCornerRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftCornerRadius = topLeftCornerRadius;
        this.topRightCornerRadius = topRightCornerRadius;
        this.bottomRightCornerRadius = bottomRightCornerRadius;
        this.bottomLeftCornerRadius = bottomLeftCornerRadius;
    }

    /**
     * Not clamped: a bottom above top gives a negative height, and likewise getWidth goes negative
     * when right is left of left.
     */
    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true before any field is compared.
        if (this != obj) {
            if (obj instanceof RoundRect) {
                RoundRect other = (RoundRect) obj;
                // Float.compare treats NaN edges as equal to each other and tells 0.0 from -0.0,
                // which == would not.
                if (Float.compare(this.left, other.left) == 0 && Float.compare(this.top, other.top) == 0 && Float.compare(this.right, other.right) == 0
                        && Float.compare(this.bottom, other.bottom) == 0 && CornerRadii.equal(this.topLeftCornerRadius, other.topLeftCornerRadius)
                        && CornerRadii.equal(this.topRightCornerRadius, other.topRightCornerRadius)
                        && CornerRadii.equal(this.bottomRightCornerRadius, other.bottomRightCornerRadius)
                        && CornerRadii.equal(this.bottomLeftCornerRadius, other.bottomLeftCornerRadius)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into a running hash with multiplier 31 in declaration order. The
        // bottom-left radius is added last with no further multiply.
        int hash = Float.hashCode(this.left) * 31;
        int withTop = HashUtils.hashFloat(this.top, hash, 31);
        int withRight = HashUtils.hashFloat(this.right, withTop, 31);
        int withBottom = HashUtils.hashFloat(this.bottom, withRight, 31);
        int withTopLeft = HashUtils.hashLong(this.topLeftCornerRadius, withBottom, 31);
        int withTopRight = HashUtils.hashLong(this.topRightCornerRadius, withTopLeft, 31);
        int withBottomRight = HashUtils.hashLong(this.bottomRightCornerRadius, withTopRight, 31);
        return Long.hashCode(this.bottomLeftCornerRadius) + withBottomRight;
    }

    @Override
    public final String toString() {
        String rect = FloatText.format(this.left) + ", " + FloatText.format(this.top) + ", " + FloatText.format(this.right) + ", " + FloatText.format(this.bottom);
        long topLeft = this.topLeftCornerRadius;
        long topRight = this.topRightCornerRadius;
        // The corners are compared in a chain (top-left to top-right, to bottom-right, to
        // bottom-left), so all four match only when every link holds.
        boolean topEqual = CornerRadii.equal(topLeft, topRight);
        long bottomRight = this.bottomRightCornerRadius;
        long bottomLeft = this.bottomLeftCornerRadius;
        // All four corners alike: print one radius, or its x and y when they differ.
        if (topEqual && CornerRadii.equal(topRight, bottomRight) && CornerRadii.equal(bottomRight, bottomLeft)) {
            int xBits = (int) (topLeft >> 32);
            float radiusX = Float.intBitsToFloat(xBits);
            int yBits = (int) (topLeft & 4294967295L);
            // With equal x and y a single radius= is printed. A shared radius of x 4 and y 2
            // instead prints x= and y= separately.
            if (radiusX == Float.intBitsToFloat(yBits)) {
                return "RoundRect(rect=" + rect + ", radius=" + FloatText.format(Float.intBitsToFloat(xBits)) + ")";
            }
            return "RoundRect(rect=" + rect + ", x=" + FloatText.format(Float.intBitsToFloat(xBits)) + ", y="
                    + FloatText.format(Float.intBitsToFloat(yBits)) + ")";
        }
        // Reached when any link in the corner chain differs. Each corner is then described on its
        // own through CornerRadii.describe.
        return "RoundRect(rect=" + rect + ", topLeft=" + CornerRadii.describe(topLeft) + ", topRight="
                + CornerRadii.describe(topRight) + ", bottomRight="
                + CornerRadii.describe(bottomRight) + ", bottomLeft="
                + CornerRadii.describe(bottomLeft) + ")";
    }
}
