/*
 * Gives Compose's DrawScope DrawStyle a name in the app.draw package.
 */
package app.draw

typealias DrawStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
