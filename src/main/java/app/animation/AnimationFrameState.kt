/*
 * Declares the contract only. How updateElapsed applies total and durationScaleIsZero is left to
 * the implementing class.
 */
package app.animation

import androidx.compose.runtime.MutableLongState

/**
 * What an animation frame callback (app.compose.OffsetUpdater, mode 1) reads and updates: the
 * running flag, the base frame time, the transition's running state, the hybrid animation if any,
 * the elapsed time and its update.
 */
interface AnimationFrameState {
    val isAnimating: Boolean
    val offset: MutableLongState
    val transition: Transition
    val hybrid: Any?
    val elapsed: MutableLongState

    fun updateElapsed(total: Long, durationScaleIsZero: Boolean)

    interface Transition {
        // Typed Any, so a reader must cast it before use.
        val isRunning: Any
    }
}
