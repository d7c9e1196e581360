package m

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** Shrunk holder of the easing curves. */
object t_2 {
    /** FastOutSlowInEasing */
    @JvmField val a: Easing = FastOutSlowInEasing
}
