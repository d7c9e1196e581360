/*
 * Adapts a flat registration call, made of arguments plus a defaults mask, onto the Navigation
 * Compose composable builder, casting the untyped content lambda into place.
 */
package app.routes

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Registers the routes of the navigation graph (NavGraphBuilder.composable). */
object NavGraphRoutes {
    /**
     * [content] is the route's composable lambda (AnimatedContentScope, entry, composer, changed).
     * [mask] is the default mask: the value 2 set means the route declares no arguments; deep
     * links and transitions are always the graph's defaults.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun composable(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        content: Any,
        mask: Int,
    ) {
        // Bit 2 wins over a supplied list. Mask 2 with two arguments registers none, mask 0 with
        // null also registers none, and mask 0 with a list registers that list.
        builder.composable(
            route = route,
            arguments = if (mask and 2 != 0 || arguments == null) emptyList() else arguments,
            content = content.asContent(),
        )
    }

    /**
     * An unchecked cast to the content's composable type. A plain `as` to a function type would
     * check the arity, and a composable lambda object reports the first of its arities (2).
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.asContent(): T = this as T
}
