/*
 * Gives plain code an entry to the splash composable, run through callComposable with the caller's
 * composer and changed flags, and publishes the splash palette as properties.
 */
package ui.splash

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.members.callComposable

/**
 * The splash route's entry from the navigation graph's plain code, and the splash palette under
 * the names other screens read it by.
 */
object SplashScreen {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SplashContent(
        onNavigateToLogin: Function0<*>,
        onNavigateToProfileSelect: Function0<*>,
        isLoggedIn: Boolean,
        hasProfiles: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        callComposable(composer, changed) {
            // Both callbacks are cast unchecked; a value that is not a Function0 fails here with a
            // ClassCastException.
            SplashScreen(onNavigateToLogin as () -> Unit, onNavigateToProfileSelect as () -> Unit, isLoggedIn, hasProfiles)
        }
    }

    /**
     * A getter, not a stored value: each read goes back to the top-level colour.
     */
    val Teal: Color get() = ui.splash.Teal

    // The login sweep's colour stops, packed as the drawing code passes colours.
    val gradientStartColor: Long get() = ui.splash.Teal.value.toLong()
    /**
     * Packed the same way as SplashColors: Color.value read as a Long.
     */
    val gradientMiddleColor: Long get() = Violet.value.toLong()
    val gradientEndColor: Long get() = Pink.value.toLong()
}
