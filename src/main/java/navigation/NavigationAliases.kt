@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation

import androidx.navigation.NavDeepLink
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

typealias DeepLink = NavDeepLink
typealias DestinationBuilder = androidx.navigation.NavDestination
typealias NamedArgument = androidx.navigation.NamedNavArgument
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder

/** The name a navigator class is registered under (its @Navigator.Name). */
object NavigatorNames {
    @JvmStatic
    fun nameOf(navigatorClass: Class<out Navigator<*>>): String = NavigatorProvider.getNameForNavigator(navigatorClass)
}
