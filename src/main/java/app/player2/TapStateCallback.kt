/*
 * Turns a tap reported by the gesture handler into player UI state changes.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * MultiStateGestureHandler's tap handler: a tap toggles [isPaused] and records where it landed in
 * [mousePos] and [tapPosition]; once a tap is reported the pointer is up, so [isDown] is false.
 */
class TapStateCallback(
    private val isPaused: MutableState<Boolean>,
    private val mousePos: MutableState<Offset>,
    private val isDown: MutableState<Boolean>,
    private val tapPosition: MutableState<Offset>,
) : (app.geometry.Offset) -> Unit {
    override fun invoke(offset: app.geometry.Offset) {
        // The app Offset carries both coordinates in packedValue; getX and getY unpack them into a
        // Compose Offset.
        val position = Offset(app.geometry.Offset.getX(offset.packedValue), app.geometry.Offset.getY(offset.packedValue))
        // Each tap flips the pause state, so a second tap undoes the first.
        isPaused.value = !isPaused.value
        mousePos.value = position
        isDown.value = false
        tapPosition.value = position
    }
}
