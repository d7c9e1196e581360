package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring

/** A float Animatable, as the pulse animations hold them. */
typealias Animatable = androidx.compose.animation.core.Animatable<Float, AnimationVector1D>

/** tween and spring as the calls pass them: every argument plus the defaults mask. */
object AnimationSpecs {
    /** tween(durationMillis, delayMillis, easing); mask bit 2 keeps delay 0, bit 4 FastOutSlowInEasing. */
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): AnimationSpec<Float> =
        androidx.compose.animation.core.tween(
            durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
        )

    /** spring(dampingRatio, stiffness, visibilityThreshold); mask bits 1, 2, 4 keep the defaults. */
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, mask: Int): AnimationSpec<Float> =
        androidx.compose.animation.core.spring(
            if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
            if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
            if (mask and 4 != 0) null else visibilityThreshold,
        )
}
