/*
 * Java screens read these two Compose text values as static finals, resolved once at class load
 * rather than through the Companion getters on each use.
 */
package E0;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/** Text constants the screens read from Java: i = FontWeight.Bold, h = FontFamily.Monospace (code entry). */
public final class j_2 {
    public static final FontWeight i = FontWeight.Companion.getBold();
    public static final FontFamily h = FontFamily.Companion.getMonospace();

    private j_2() {
    }
}
