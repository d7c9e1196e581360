/*
 * Builds tween and infinite-repeat specs and drives the code cards' glow from plain code. A caller
 * gets a transition from f, then passes it to b with an infiniteRepeatable spec from e that wraps
 * a tween from h. It reads the changing value through AnimatedFloat.g, so readers of that state
 * update every frame.
 */
package m

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat

/** The animation specs of AnimationSpec.kt and the infinite transition the code cards glow with. */
object d_2 {
    /** tween(durationMillis) */
    @JvmStatic
    fun <T> h(durationMillis: Int): TweenSpec<T> = tween(durationMillis)

    // The infinite glow of the code cards (RedeemCodeScreen, ActivationCodeScreen).

    /** tween(durationMillis, delayMillis, easing); bit 1 of [mask] leaves the delay at 0. */
    @JvmStatic
    fun <T> h(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing, mask: Int): TweenSpec<T> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, easing)

    /** infiniteRepeatable(animation, repeatMode): 2 repeats in reverse, anything else restarts. */
    @JvmStatic
    fun <T> e(animation: androidx.compose.animation.core.DurationBasedAnimationSpec<T>, repeatMode: Int, mask: Int) =
        androidx.compose.animation.core.infiniteRepeatable(
            animation,
            if (repeatMode == 2) androidx.compose.animation.core.RepeatMode.Reverse else androidx.compose.animation.core.RepeatMode.Restart,
        )

    /** rememberInfiniteTransition(label), from plain code with the caller's composer. */
    @JvmStatic
    fun f(label: String, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.animation.core.InfiniteTransition {
        // Invoking the composable lambda with the caller's composer makes the remembered
        // transition live at the caller's current position in the composition.
        val content: @androidx.compose.runtime.Composable () -> androidx.compose.animation.core.InfiniteTransition =
            { androidx.compose.animation.core.rememberInfiniteTransition(label) }
        // The call must run at the same position on every recomposition, or the remembered
        // transition is not found again.
        @Suppress("UNCHECKED_CAST")
        return (content as (androidx.compose.runtime.Composer, Int) -> androidx.compose.animation.core.InfiniteTransition)(composer, changed)
    }

    /** transition.animateFloat(initial, target, spec, label); the animated state is read as .g. */
    @JvmStatic
    fun b(
        transition: androidx.compose.animation.core.InfiniteTransition, initialValue: Float, targetValue: Float,
        animationSpec: androidx.compose.animation.core.InfiniteRepeatableSpec<Float>, label: String,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ): AnimatedFloat {
        // Example: initial 0.3 and target 1.0 under a Reverse repeat rise to 1.0, fall back to
        // 0.3, and repeat forever.
        val content: @androidx.compose.runtime.Composable () -> androidx.compose.runtime.State<Float> =
            { transition.animateFloat(initialValue, targetValue, animationSpec, label) }
        // The state is wrapped rather than read, so the caller observes every animation frame
        // through g.
        @Suppress("UNCHECKED_CAST")
        return AnimatedFloat((content as (androidx.compose.runtime.Composer, Int) -> androidx.compose.runtime.State<Float>)(composer, changed))
    }

    /** An infinite animation's value (its state as .g). */
    class AnimatedFloat(@JvmField val g: androidx.compose.runtime.State<Float>)
}
