/*
 * Gives shorter local names to Compose's Constraints and LayoutDirection types.
 */
package app.unit

typealias LayoutConstraints = androidx.compose.ui.unit.Constraints
typealias Direction = androidx.compose.ui.unit.LayoutDirection
