/*
 * Turns a touch on the seek bar into a fraction of the bar's width, then into a playback position
 * in milliseconds.
 */
package app.text.annotation

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The seek bar's drag start (SeekGestureHandler): the bar jumps to the touched point, [onSeek]
 * gets its position in ms first, then [progress] the fraction; nothing happens while the duration
 * is unknown. [kind] is the lambda's variant (1, the only one built).
 */
class SeekTapLambda(
    private val durationMs: Long,
    private val pointerScope: PointerInputScope,
    private val onSeek: (Long) -> Unit,
    private val progress: MutableFloatState,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (durationMs > 0) {
            // For example, a 400 px bar touched at x = 100 gives 0.25, so a 200000 ms video seeks
            // to 50000 ms. Touches past either end clamp to 0 or 1.
            val fraction = (offset.x / pointerScope.size.width).coerceIn(0f, 1f)
            onSeek((durationMs * fraction).toLong())
            progress.floatValue = fraction
        }
    }
}
