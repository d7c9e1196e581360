/*
 * Aliases Navigation's NavType and NamedNavArgument for the route table's code.
 */
package app.navigation

/** The typed route arguments under the names the route table uses. */
typealias ArgumentType = androidx.navigation.NavType<*>
typealias NamedArgument = androidx.navigation.NamedNavArgument
