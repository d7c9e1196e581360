/*
 * Lets callers that pass a continuation and a defaults mask by hand run Compose's suspending tap
 * detector. d drops the handlers the mask marks as defaulted and wraps the rest, so each Compose
 * Offset is repacked into app.geometry.Offset. It then starts the detection coroutine directly on
 * the caller's continuation and returns either its result or the suspension marker.
 */
package p

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The tap gesture detector of TapGestureDetector.kt. */
object V0_2 {
    /**
     * detectTapGestures as the gesture handlers call it from plain code: onPress, onTap, the
     * caller's continuation and the defaults mask (onDoubleTap and onLongPress always default;
     * bit 4 = no onPress, bit 8 = no onTap). The handlers get their offsets boxed as
     * app.geometry.Offset, the box these handlers read.
     */
    @JvmStatic
    fun d(
        scope: PointerInputScope,
        onPress: (suspend PressGestureScope.(app.geometry.Offset) -> Unit)?,
        onTap: ((app.geometry.Offset) -> Unit)?,
        completion: Continuation<Unit>,
        mask: Int,
    ): Any? {
        // A set bit drops the handler even when a non-null one was passed.
        val press = onPress.takeIf { mask and 4 == 0 }
        val tap = onTap.takeIf { mask and 8 == 0 }?.let { { offset: Offset -> it(box(offset)) } }
        // Runs the block on the current thread until it first suspends; the caller must return
        // COROUTINE_SUSPENDED as it is and wait for completion to be resumed.
        return suspend {
            if (press == null) {
                // Without a press handler, the detector keeps its own default onPress.
                scope.detectTapGestures(onTap = tap)
            } else {
                scope.detectTapGestures(onPress = { offset -> press(box(offset)) }, onTap = tap)
            }
        }.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * Packs x's float bits into the high 32 bits and y's into the low 32; the mask stops y's sign
     * extension from overwriting x. Example: x = 1f (0x3F800000) and y = 2f (0x40000000) give
     * 0x3F80000040000000.
     */
    private fun box(offset: Offset) = app.geometry.Offset(
        (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL),
    )
}
