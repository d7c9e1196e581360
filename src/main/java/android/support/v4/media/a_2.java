/*
 * Java screens use these statics for Filled icons and for the float and int interpolation that
 * text style blending needs. The two fields hold built icon vectors and stay null until something
 * assigns them.
 */
package android.support.v4.media;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Static holder of icons and lerp helpers. */
public final class a_2 {
    private a_2() {
    }

    /** The built Outlined.Tv icon of TvIcon, kept once built. */
    public static ImageVector h;

    /** The built Rounded.BookmarkAdded icon of the "Mi Lista" row, kept once built. */
    public static ImageVector i;

    /** Icons.Filled.Person */
    public static ImageVector l() {
        return PersonKt.getPerson(Icons.Filled.INSTANCE);
    }

    /** Icons.Filled.Error: the profile form's error line. */
    public static ImageVector p() {
        return androidx.compose.material.icons.filled.ErrorKt.getError(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** lerp(start, stop, fraction) for floats (TextStyleLerp). */
    public static float t(float start, float stop, float fraction) {
        // The result isn't clamped: t(0f, 10f, 0.25f) gives 2.5f, and a fraction of 1.5f
        // extrapolates to 15f.
        return androidx.compose.ui.util.MathHelpersKt.lerp(start, stop, fraction);
    }

    /** lerp(start, stop, fraction) for ints, fraction first (TextStyleLerp's font weight). */
    public static int u(float fraction, int start, int stop) {
        // The arguments are reordered for the library's lerp, which rounds the interpolated step:
        // u(0.5f, 400, 700) gives 400 + round(150.0) = 550.
        return androidx.compose.ui.util.MathHelpersKt.lerp(start, stop, fraction);
    }
}
