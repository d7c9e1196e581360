package app.navigation

/** A navigation back stack entry (the destination, its arguments and its owners). */
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
