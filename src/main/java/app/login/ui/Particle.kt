package app.login.ui

/**
 * One dot of the login background: position as fractions of the screen ([x], [y]), radius in
 * pixels, horizontal [speed], [alpha] and the [phase] of its vertical bob in degrees.
 */
data class Particle(
    val x: Float,
    val y: Float,
    val size: Float,
    val speed: Float,
    val alpha: Float,
    val phase: Float,
)
