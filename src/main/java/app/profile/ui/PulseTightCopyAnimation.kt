package app.profile.ui

import animation.Animatable
import animation.AnimationSpecs

suspend fun PulseTightCopyAnimation(
    scaleAnimatable: Animatable,
    alphaAnimatable: Animatable
) {
    scaleAnimatable.animateTo(
        targetValue = 0.85f,
        animationSpec = AnimationSpecs.tween(50, 0, null, 6)
    )
    alphaAnimatable.snapTo(1f)
    // Runs in order: alpha snaps to 1 only once the shrink to 0.85 has returned.
    scaleAnimatable.animateTo(
        targetValue = 1.0f,
        animationSpec = AnimationSpecs.spring(0.5f, 1500f, null, 4)
    )
    alphaAnimatable.animateTo(
        targetValue = 0f,
        animationSpec = AnimationSpecs.tween(300, 0, null, 6)
    )
}
