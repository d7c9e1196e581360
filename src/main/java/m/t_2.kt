package m

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** The easing curves. */
object t_2 {
    /** FastOutSlowInEasing */
    @JvmField val a: Easing = FastOutSlowInEasing
}
