package navigation

/** Navigates to a route string. */
typealias RouteNavigator = androidx.navigation.NavController
