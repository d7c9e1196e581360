/*
 * Pointer-input handler that builds a TapStateCallback from four shared states: paused, mouse
 * position, pressed and tap position. It passes that callback to V0_2.d along with the scope and
 * the continuation, so the callback works on the same state objects the caller holds.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import p.V0_2;

public final class MultiStateGestureHandler implements PointerInputEventHandler {
    public final MutableState $isDownState;
    public final MutableState $isPausedState;
    public final MutableState $mousePosState;
    public final MutableState $tapPositionState;

    public MultiStateGestureHandler(MutableState isPausedState, MutableState mousePosState, MutableState isDownState, MutableState tapPositionState) {
        this.$isPausedState = isPausedState;
        this.$mousePosState = mousePosState;
        this.$isDownState = isDownState;
        this.$tapPositionState = tapPositionState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object result = V0_2.d(pointerInputScope, null, new TapStateCallback(this.$isPausedState, this.$mousePosState, this.$isDownState, this.$tapPositionState), continuation, 7);
        // Comparing with COROUTINE_SUSPENDED lets a suspension pass up to the caller unchanged;
        // any other result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
