/*
 * One click-action class for two call sites, told apart by kind, with its two captured values cast
 * per kind.
 */
package app.compose.callbacks

import androidx.navigation.NavController
import app.catalog.Genre
import app.session.SessionStore

/**
 * Click actions that capture two values. Kind 1 (login screen): once the session is stored, go to
 * the profile picker and drop the login screen from the back stack. Kind 6 (home genre chip): open
 * the movie catalog of the genre through the home's onOpenCatalog(type, genreId, title).
 */
class SessionAction(val kind: Int, private val first: Any, private val second: Any) : () -> Unit {
    override fun invoke() {
        // Any other kind does nothing.
        when (kind) {
            1 -> {
                val sessionStore = first as SessionStore
                val nav = second as NavController
                // When not logged in, the click does nothing and the login screen stays.
                if (sessionStore.isLoggedIn) {
                    nav.navigate("profile_select") {
                        // inclusive removes the login entry itself, so back from the profile
                        // picker does not return to it.
                        popUpTo("login") { inclusive = true }
                    }
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val onOpenCatalog = first as (String, Int?, String) -> Unit
                val genre = second as Genre
                // movieId wins when set; a null movieId falls back to the genre's id. Example:
                // movieId 5 opens genre 5, while movieId null with id 9 opens 9.
                onOpenCatalog("movie", genre.movieId ?: genre.id, genre.name)
            }
        }
    }
}
