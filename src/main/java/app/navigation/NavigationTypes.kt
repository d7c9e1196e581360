package app.navigation

/**
 * The navigation types under the names the route table uses: the graph builder, the back-stack
 * entry a route receives and the typed route arguments.
 */
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder
typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
typealias ArgumentType = androidx.navigation.NavType<*>
typealias NamedArgument = androidx.navigation.NamedNavArgument
