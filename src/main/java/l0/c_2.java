/*
 * Gathers small helpers the screens share. The key type mapping turns platform actions into the
 * numbers Compose key handlers compare against. The sp helpers pack sizes as Compose text units,
 * and the icon getters return rounded Material icons, with one built icon cached in f.
 */
package l0;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.FavoriteKt;
import androidx.compose.material.icons.rounded.RefreshKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Static holder of helpers the screens call: key event types, sp sizes and icons. */
public final class c_2 {
    private c_2() {
    }

    /** The built Filled.Tv icon of TvIcon, kept once built. */
    public static ImageVector f;

    /** The Compose KeyEventType of a platform key event: 2 key down, 1 key up, 0 other. */
    public static int u(android.view.KeyEvent event) {
        switch (event.getAction()) {
            case android.view.KeyEvent.ACTION_DOWN: return 2;
            case android.view.KeyEvent.ACTION_UP: return 1;
            default: return 0;
        }
    }

    /** value.sp as a packed TextUnit. */
    public static long s(double value) {
        // A high word of 1 marks the Sp unit, and the low word holds the float's bits. Masking
        // keeps a negative size from sign-extending into the unit. Example: 16.0 gives
        // 0x1_4180_0000.
        return 0x100000000L | (Float.floatToRawIntBits((float) value) & 0xFFFFFFFFL);
    }

    /** Icons.Rounded.Favorite ("Favoritos" row). */
    public static ImageVector o() {
        return FavoriteKt.getFavorite(Icons.Rounded.INSTANCE);
    }

    /** Icons.Rounded.Refresh (the search's retry button). */
    public static ImageVector r() {
        return RefreshKt.getRefresh(Icons.Rounded.INSTANCE);
    }

    /** value.sp as a packed TextUnit, for whole sizes. */
    public static long t(int value) {
        // The int widens to double and then narrows to float, which is exact up to 2^24.
        return s(value);
    }
}
