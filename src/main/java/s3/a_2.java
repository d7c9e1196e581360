/*
 * Keeps icons in static members: x fetches the filled Search icon through the icon library's
 * getter on every call, while g is a plain field that other code fills and reads.
 */
package s3;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Static holder of the Search icon and the built Outlined.Home icon. */
public final class a_2 {
    /**
     * Private, so no instance is ever made; callers use only the statics.
     */
    private a_2() {
    }

    /** The built Outlined.Home icon of HomeIcon, kept once built. */
    public static ImageVector g;

    /** Icons.Filled.Search */
    public static ImageVector x() {
        return SearchKt.getSearch(Icons.Filled.INSTANCE);
    }
}
