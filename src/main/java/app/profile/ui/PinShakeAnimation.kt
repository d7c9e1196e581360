/*
 * A null shakePin does nothing. Otherwise the entered pin is cleared at once, before any motion.
 * The animatable then swings 12 units each way in 40 ms steps and finally returns to 0.
 */
package app.profile.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun PinShakeAnimation(
    shakePin: String?,
    shakeAnimatable: Animatable<Float, *>,
    pinState: MutableState<String>,
) {
    if (shakePin == null) return
    val shakeOffset = 12f
    val shakeDuration = 40
    val shakeCycles = 4
    pinState.value = ""
    // Initial rightward kick
    shakeAnimatable.animateTo(shakeOffset, tween(shakeDuration))
    // Oscillate left-right
    for (cycle in 0 until shakeCycles) {
        shakeAnimatable.animateTo(-shakeOffset, tween(shakeDuration))
        // Breaking on the last cycle leaves the value at -12 before it settles. The full sequence
        // is nine moves of 40 ms each, 360 ms in all.
        if (cycle + 1 >= shakeCycles) break
        shakeAnimatable.animateTo(shakeOffset, tween(shakeDuration))
    }
    // Settle back to center
    shakeAnimatable.animateTo(0f, tween(shakeDuration))
}
