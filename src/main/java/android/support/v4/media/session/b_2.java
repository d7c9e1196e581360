/*
 * Gives Java code the Rounded Movie icon, a shared built-icon field that stays null until
 * something assigns it, and packing of two floats into one Long.
 */
package android.support.v4.media.session;

/**
 * Static helpers the callers reach under this holder's name. c packs two floats the way Compose's
 * Size holds them: the first in the high 32 bits, the second in the low 32 bits.
 */
public final class b_2 {
    private b_2() {
    }

    /** The built Filled.Home icon of app.home2.HomeIcon, kept once built. */
    public static androidx.compose.ui.graphics.vector.ImageVector d;

    /** Icons.Rounded.Movie ("Películas" row). */
    public static androidx.compose.ui.graphics.vector.ImageVector q() {
        return androidx.compose.material.icons.rounded.MovieKt.getMovie(androidx.compose.material.icons.Icons.Rounded.INSTANCE);
    }

    /** Size(width, height) as its packed value (the float bits of each). */
    public static long c(float width, float height) {
        // The height's bits are masked before the OR, because a negative float would otherwise
        // sign-extend over the width: c(1f, 2f) gives 0x3F80000040000000.
        return (((long) Float.floatToRawIntBits(width)) << 32) | (((long) Float.floatToRawIntBits(height)) & 4294967295L);
    }
}
