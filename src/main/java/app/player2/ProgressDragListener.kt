/*
 * Turns horizontal drag deltas into a new progress fraction and a seek position, keeping the
 * shared progress state in step with the finger.
 */
package app.player2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class ProgressDragListener(
    private val duration: Long,
    private val pointerScope: PointerInputScope,
    private val onSeek: (Long) -> Unit,
    private val progress: MutableFloatState,
) : Function2<PointerInputChange, Float, Unit> {
    override fun invoke(
        change: PointerInputChange,
        delta: Float,
    ) {
        if (duration > 0L) {
            val width = pointerScope.size.width.toFloat()
            // The delta is divided by the bar width, so 100 px on a 400 px bar adds 0.25; the sum
            // is then clamped to 0..1.
            val pct = delta / width
            progress.floatValue = (progress.floatValue + pct).coerceIn(
                0.0f,
                1.0f,
            )
            val seekTime = (progress.floatValue * duration).toLong()
            onSeek(seekTime)
        }
    }
}
