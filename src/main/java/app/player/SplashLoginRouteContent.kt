/*
 * Draws the splash or the login route, fixed at construction by which public constructor is used.
 * invoke ignores scope and entry and builds callbacks around nav. Each callback is bracketed by L
 * and D and replaced through E only when l reports true or g yields ComposerCompanion.empty. The
 * splash branch also reads session state from the repository's preferences on every invocation.
 */
package app.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.compose.members.*
import app.zalvolia.repo.DataRepository
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import app.session.SessionStore
import app.login.ui.LoginScreen
import ui.splash.SplashScreen
import app.compose.callbacks.ComposerCompanion
import app.compose.callbacks.SessionAction
import kotlin.jvm.functions.Function4

/**
 * Contenido `composable { ... }` de las pantallas de splash y login.
 */
class SplashLoginRouteContent private constructor(
    val kind: Int,
    val nav: NavHostController,
    val captured: Any,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    // kind 0: splash, kind 1: login
    constructor(nav: NavHostController, repository: DataRepository) : this(0, nav, repository)
    /**
     * The two public constructors take their arguments in opposite order, so each overload
     * resolves unambiguously. Because the primary constructor is private, kind is only ever 0 or
     * 1.
     */
    constructor(sessionStore: SessionStore, nav: NavHostController) : this(1, nav, sessionStore)

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Any kind other than 0 takes the login branch. Since each constructor pairs its kind with
        // the matching captured type, the casts below match the kind.
        when (kind) {
            0 -> {
                val repository = captured as DataRepository
                composer.L(1888952086)
                var navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 0)
                    composer.E(cached)
                }
                val onSplashFinished = cached as Function0<*>
                composer.D()
                composer.L(1888961183)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 1)
                    composer.E(cached)
                }
                val onLaunchSuccess = cached as Function0<*>
                composer.D()
                // The last two flags are recomputed from preferences on each invocation. An
                // activeProfileId of -1 gives false, and any other value, such as 3, gives true.
                SplashScreen.SplashContent(
                    onSplashFinished,
                    onLaunchSuccess,
                    repository.preferences.isLoggedIn,
                    repository.preferences.activeProfileId != -1,
                    composer,
                    0,
                )
            }
            else -> {
                composer.L(1888982200)
                val sessionStore = captured as SessionStore
                // Both checks run before the test, because each result is stored first. A new
                // SessionAction tagged 1 is built when either the store check or the nav check is
                // true.
                val storeChanged = composer.l(sessionStore)
                val invalid = storeChanged or composer.l(nav)
                var cached = composer.g()
                if (invalid || cached === ComposerCompanion.empty) {
                    cached = SessionAction(1, sessionStore, nav)
                    composer.E(cached)
                }
                val onLoginSuccess = cached as Function0<*>
                composer.D()
                LoginScreen.LoginContent(onLoginSuccess, composer, 0)
            }
        }
    }
}
