/*
 * Java screens get Rounded row icons and clip from these statics. The two fields hold built icon
 * vectors that every caller shares, and they stay null until something assigns them.
 */
package a;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.TheatersKt;
import androidx.compose.material.icons.rounded.VideoLibraryKt;
import androidx.compose.material.icons.rounded.WhatshotKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Static holder of helpers the screens call: icons, built icons kept once built, and modifiers. */
public final class a_2 {
    private a_2() {
    }

    /** The built Filled.VpnKey icon of the activation card, kept once built. */
    public static ImageVector g;

    /** The built Outlined.Search icon of SearchIcon, kept once built. */
    public static ImageVector h;

    /** modifier.clip(shape) */
    public static androidx.compose.ui.Modifier k(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        // Position in the chain matters: clip bounds what later modifiers and the content draw,
        // not a background or border placed before it.
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }

    /** Icons.Rounded.Theaters ("Estrenos" row). */
    public static ImageVector p() {
        return TheatersKt.getTheaters(Icons.Rounded.INSTANCE);
    }

    /** Icons.Rounded.Whatshot (the Top 10 rows). */
    public static ImageVector s() {
        return WhatshotKt.getWhatshot(Icons.Rounded.INSTANCE);
    }

    /** Icons.Rounded.VideoLibrary ("Series" row). */
    public static ImageVector y() {
        return VideoLibraryKt.getVideoLibrary(Icons.Rounded.INSTANCE);
    }
}
