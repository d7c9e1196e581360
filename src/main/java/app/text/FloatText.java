/*
 * Formats a float with one decimal place by delegating to Compose geometry's toStringAsFixed.
 */
package app.text;

import androidx.compose.ui.geometry.GeometryUtilsKt;

/** Float formatting of the geometry types' toString: one decimal place (toStringAsFixed(1)). */
public final class FloatText {
    private FloatText() {
    }

    public static String format(float value) {
        return GeometryUtilsKt.toStringAsFixed(value, 1);
    }
}
