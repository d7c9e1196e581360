/*
 * Plays a press pulse. The scale tweens down to 0.82, the alpha jumps to full, the scale springs
 * back to 1 and the alpha then fades to 0. Each step starts only after the previous suspend call
 * returns.
 */
package app.profile.ui

import animation.Animatable
import animation.AnimationSpecs

suspend fun PulseSoftAnimation(
    scaleAnimatable: Animatable,
    alphaAnimatable: Animatable
) {
    scaleAnimatable.animateTo(
        targetValue = 0.82f,
        animationSpec = AnimationSpecs.tween(60, 0, null, 6)
    )
    alphaAnimatable.snapTo(1f)
    scaleAnimatable.animateTo(
        targetValue = 1f,
        animationSpec = AnimationSpecs.spring(0.5f, 1500f, null, 4)
    )
    alphaAnimatable.animateTo(
        targetValue = 0f,
        animationSpec = AnimationSpecs.tween(250, 0, null, 6)
    )
}

/** The pulse as a key's click handler launches it (its trailing continuation is unused). */
class PulseSoftAnimation(
    private val scaleAnimatable: Animatable,
    private val alphaAnimatable: Animatable,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The two-argument call resolves to the top-level function, not to this three-parameter
     * constructor, and the scope is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = PulseSoftAnimation(scaleAnimatable, alphaAnimatable)
}
