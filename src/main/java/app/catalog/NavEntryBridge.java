/*
 * Casts the entry's destination to ComposeNavigator.Destination and invokes its content with the
 * animated scope, the entry, the composer and the flags.
 */
package app.catalog;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

/**
 * Draws the destination content of a back-stack entry. navigation-compose keeps the getter internal
 * to Kotlin, so NavEntryContent reaches it from here.
 */
final class NavEntryBridge {
    private NavEntryBridge() {
    }

    /**
     * Only entries of composable destinations may come here; any other destination fails the cast
     * with ClassCastException.
     */
    static void content(NavBackStackEntry entry, AnimatedContentScope scope, Composer composer, int changed) {
        ((ComposeNavigator.Destination) entry.getDestination()).getContent$navigation_compose_release().invoke(scope, entry, composer, changed);
    }
}
