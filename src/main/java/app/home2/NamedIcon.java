/*
 * Base for the icons: holds a display name and filled and outlined vectors, set once in the
 * constructor and never reassigned.
 */
package app.home2;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class NamedIcon {
    public final String name;
    public final ImageVector filled;
    public final ImageVector outlined;

    public NamedIcon(String name,
                     ImageVector filled,
                     ImageVector outlined) {
        this.name = name;
        this.filled = filled;
        this.outlined = outlined;
    }
}
