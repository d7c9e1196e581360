/*
 * Lets non-composable navigation code call the login screen by passing the Composer explicitly.
 */
package app.login.ui

import androidx.compose.runtime.Composer
import app.compose.members.callComposable

/** The login route's entry from the navigation graph's plain code. */
object LoginScreen {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun LoginContent(onLoginSuccess: Function0<*>, composer: Composer, changed: Int) {
        // The callback is cast to a Kotlin function type so that LoginScreen receives it directly.
        callComposable(composer, changed) { LoginScreen(onLoginSuccess as () -> Unit) }
    }
}
