/*
 * Re-exports Compose's four font types under this package, so code can import them here.
 */
package app.font

typealias FontFamily = androidx.compose.ui.text.font.FontFamily
typealias FontStyle = androidx.compose.ui.text.font.FontStyle
typealias FontSynthesis = androidx.compose.ui.text.font.FontSynthesis
typealias FontWeight = androidx.compose.ui.text.font.FontWeight
