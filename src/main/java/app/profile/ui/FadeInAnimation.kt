/*
 * Animates fadeAnimatable from its current value to 1 over 300 ms, suspending until the animation
 * finishes.
 */
package app.profile.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

suspend fun FadeInAnimation(fadeAnimatable: Animatable<Float, *>) {
    fadeAnimatable.animateTo(1.0f, tween(300))
}
