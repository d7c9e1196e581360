/*
 * Looks up a navigator class's registered name through NavigatorProvider's internal helper, hence
 * the visibility suppressions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation

import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

/** The name a navigator class is registered under (its @Navigator.Name). */
object NavigatorNames {
    @JvmStatic
    fun nameOf(navigatorClass: Class<out Navigator<*>>): String = NavigatorProvider.getNameForNavigator(navigatorClass)
}
