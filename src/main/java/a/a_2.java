package a;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.TheatersKt;
import androidx.compose.material.icons.rounded.VideoLibraryKt;
import androidx.compose.material.icons.rounded.WhatshotKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Static holder of the shrunk code (shared: add a member with one insertion). */
public final class a_2 {
    private a_2() {
    }

    /** The built Outlined.Search icon of SearchIcon, kept once built. */
    /** Cached key icon of the activation card (screens-a). */
    public static ImageVector g;

    public static ImageVector h;

    /** modifier.clip(shape) (screens-c). */
    public static androidx.compose.ui.Modifier k(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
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
