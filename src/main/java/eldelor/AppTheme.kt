/*
 * Wraps screens in Material 3. wrap picks the colour scheme and hands content to MaterialTheme.
 * render lets plain code reach wrap through the themed lambda, passing on the composer and changed
 * flags its caller already holds.
 */
package eldelor

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/**
 * The app's theme around every screen (MainActivity's graph, PlayerActivity's player): Material 3
 * with the dark colour scheme, or the wallpaper-based dark scheme from Android 12 on when
 * [dynamicColor] is set.
 */
object AppTheme {
    @JvmStatic
    @Composable
    fun wrap(dynamicColor: Boolean, content: @Composable () -> Unit) {
        val context = LocalContext.current
        // Dynamic colours need Android 12 (API S); older devices, or dynamicColor false, get the
        // fixed dark scheme.
        val scheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            dynamicDarkColorScheme(context)
        } else {
            darkColorScheme()
        }
        MaterialTheme(colorScheme = scheme, content = content)
    }

    /**
     * Kept as a value so render can invoke it as an ordinary function with the composer and flags
     * appended.
     */
    private val themed: @Composable (Boolean, @Composable () -> Unit) -> Unit = { dynamic, content -> wrap(dynamic, content) }

    /** [wrap] called from plain code with the caller's composer (a restarted theme group). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun render(dynamicColor: Boolean, content: Any, composer: Composer, changed: Int) {
        (themed as Function4<Boolean, Any, Composer, Int, Unit>)(dynamicColor, content, composer, changed)
    }
}
