/*
 * A mutable rectangle whose four edge fields start at zero. intersect clips it in place and
 * isEmpty tests the result.
 */
package app.geometry;

import app.text.FloatText;

public final class MutableRect {
    public float left = 0.0f;
    public float top = 0.0f;
    public float right = 0.0f;
    public float bottom = 0.0f;

    /**
     * Keeps the larger left and top and the smaller right and bottom: (0,0,10,10) clipped by
     * (5,5,20,20) becomes (5,5,10,10). Disjoint inputs leave right <= left or bottom <= top, which
     * isEmpty reports.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        float left = this.left;
        float right = this.right;
        if (left >= right || this.top >= this.bottom) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + FloatText.format(this.left) + ", " + FloatText.format(this.top) + ", " + FloatText.format(this.right) + ", " + FloatText.format(this.bottom) + ')';
    }
}
