/*
 * Exposes the login glow colours' packed colour values as Long for the draw lambdas.
 */
package app.login.ui

/** The login screen's glow colours, packed as its draw lambdas pass them. */
object Palette {
    val primaryGlow: Long = colorPurple.value.toLong()
    val secondaryGlow: Long = colorPink.value.toLong()
    val tertiaryGlow: Long = colorCyan.value.toLong()
}
