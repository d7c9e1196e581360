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
    // Runs in order: alpha snaps to 1 only once the shrink to 0.82 has returned.
    scaleAnimatable.animateTo(
        targetValue = 1f,
        animationSpec = AnimationSpecs.spring(0.5f, 1500f, null, 4)
    )
    alphaAnimatable.animateTo(
        targetValue = 0f,
        animationSpec = AnimationSpecs.tween(250, 0, null, 6)
    )
}
