package splash

/**
 * A drifting particle of the splash background: its speed and phase (degrees), its place as a
 * fraction of the canvas, its largest alpha and its radius.
 */
data class Particle(
    val speed: Float,
    val phase: Float,
    val xFraction: Float,
    val yFraction: Float,
    val maxAlpha: Float,
    val radius: Float,
)
