/*
 * Implements a one-argument callback that either scales a Size into a MutableState (mode 0) or
 * feeds a frame offset into an AnimationFrameState (mode 1), applying scale in both cases.
 */
package app.compose

import androidx.compose.runtime.MutableState
import app.animation.AnimationFrameState
import app.geometry.Size
import app.runtime.SnapshotState
import kotlin.math.roundToLong

class OffsetUpdater private constructor(
    private val mode: Int,
    private val scale: Float,
    private val target: Any,
) : (Any?) -> Unit {

    /**
     * The argument order tells the two constructors apart: scale first selects mode 0, and target
     * first selects mode 1.
     */
    constructor(
        scale: Float,
        state: MutableState<Size>,
    ) : this(
        mode = 0,
        scale = scale,
        target = state,
    )

    constructor(
        target: AnimationFrameState,
        scale: Float,
    ) : this(
        mode = 1,
        scale = scale,
        target = target,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as Size

                val width = value.width
                val height = value.height

                val newWidth = scale * width
                val newHeight = scale * height

                target as MutableState<Size>

                // The state is written only when a scaled dimension differs, so an equal size
                // leaves it untouched.
                if (target.value.width != newWidth || target.value.height != newHeight) {
                    target.value = Size(android.support.v4.media.session.b_2.c(newWidth, newHeight))
                }
            }

            else -> {
                val newOffset = (value as Number).toLong()

                target as AnimationFrameState

                if (target.isAnimating) {
                    return
                }
                val offset = target.offset
                // Long.MIN_VALUE marks an offset not yet recorded. The first call stores the value
                // and sets isRunning, so total starts at 0.
                if (offset.longValue == Long.MIN_VALUE) {
                    offset.longValue = newOffset
                    (target.transition.isRunning as SnapshotState<Boolean>).value = true
                }
                var total = newOffset - offset.longValue
                // Example: a recorded offset of 1000 and a value of 1500 with scale 2 give a total
                // of 250. With scale 0 the total stays 500, and true is passed to updateElapsed.
                if (scale != 0F) total = (total.toDouble() / scale).roundToLong()

                val hybrid = target.hybrid

                if (hybrid == null) target.elapsed.longValue = total

                target.updateElapsed(total, scale == 0F)
            }
        }
    }
}
