/*
 * Re-exports Compose's LayoutDirection under this package's name.
 */
package app.ui.density

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
