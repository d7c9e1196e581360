/*
 * Builds tween specs for the dialogs. DurationSpec delegates every FiniteAnimationSpec call to one
 * tween created at construction. durationSpec takes each tween argument either from the caller or
 * from the default that a mask bit selects.
 */
package app.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween

/** tween(durationMillis, delayMillis, easing) under the name the dialogs use. */
class DurationSpec<T>(durationMillis: Int, delayMillis: Int, easing: Easing) :
    FiniteAnimationSpec<T> by tween(durationMillis, delayMillis, easing)

/**
 * Example: mask 3 with a null easing gives tween(300, 0, FastOutSlowInEasing). A null easing falls
 * back even when bit 2 is clear.
 */
object AnimationSpecs {
    /** tween's default mask: bit 0 keeps 300 ms, bit 1 no delay, bit 2 FastOutSlowInEasing. */
    @JvmStatic
    fun <T> durationSpec(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): DurationSpec<T> =
        DurationSpec(
            if (mask and 1 != 0) 300 else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
        )
}
