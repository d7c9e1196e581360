/*
 * Packs three splash palette colours into their Long values once, when the object loads.
 */
package ui.splash

/** The login backdrop's splash colours, packed: centre and edge of the radial background, glow. */
object SplashColors {
    val backgroundCenter: Long = Midnight.value.toLong()
    val backgroundEdge: Long = Navy.value.toLong()
    val glow: Long = Violet.value.toLong()
}
