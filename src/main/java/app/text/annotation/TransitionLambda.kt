/*
 * Picks a navigation transition by the index fixed at construction and builds it fresh on each
 * call. A horizontal slide is joined to a fade with +, so both run together over the same 300 ms.
 */
package app.text.annotation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import app.player.NavGraphLambda

/**
 * The navigation graph's screen transitions, numbered as the navigation graph creates them: 27 the
 * leaving screen's exit (a third of the width to the left), 28 the pop-enter of the screen coming
 * back from there, 29 the pop-exit (a full width to the right). Each runs 300 ms with a fade.
 */
class TransitionLambda(private val index: Int) : (AnimatedContentTransitionScope<*>) -> Any {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any = when (index) {
        // Because 27 and 28 share the divBy3Neg offset, the exit and the later pop-enter travel
        // the same path.
        27 -> slideOutHorizontally(tween(300), NavGraphLambda.divBy3Neg) + fadeOut(tween(300))
        28 -> slideInHorizontally(tween(300), NavGraphLambda.divBy3Neg) + fadeIn(tween(300))
        else -> slideOutHorizontally(tween(300)) { it } + fadeOut(tween(300))
    }
}
