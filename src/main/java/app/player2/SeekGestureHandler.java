/*
 * Pointer-input handler that turns horizontal drags into seeks by giving
 * detectHorizontalDragGestures four callbacks. A SeekTapLambda with onSeek handles drag start.
 * SeekValueSupplier kind 0 handles drag end and kind 1 handles cancel, and both seek through
 * snapTo to progress times duration. A ProgressDragListener holding onRelease receives each
 * horizontal movement. Every callback shares the same duration and progress state.
 */
package app.player2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import app.text.annotation.SeekTapLambda;

public final class SeekGestureHandler implements PointerInputEventHandler {
    public final long $durationMs;
    public final Function1 $onSeek;
    public final MutableFloatState $progressState;
    public final Function1 $snapTo;
    public final Function1 $onRelease;

    public SeekGestureHandler(long durationMs, Function1 onSeek, MutableFloatState progressState, Function1 snapTo, Function1 onRelease) {
        this.$durationMs = durationMs;
        this.$onSeek = onSeek;
        this.$progressState = progressState;
        this.$snapTo = snapTo;
        this.$onRelease = onRelease;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object result = androidx.compose.foundation.gestures.DragGestureDetectorKt.detectHorizontalDragGestures(pointerInputScope, new SeekTapLambda(this.$durationMs, pointerInputScope, this.$onSeek, this.$progressState, 1), new SeekValueSupplier(this.$durationMs, this.$snapTo, this.$progressState, 0), new SeekValueSupplier(this.$durationMs, this.$snapTo, this.$progressState, 1), new ProgressDragListener(this.$durationMs, pointerInputScope, this.$onRelease, this.$progressState), continuation);
        // A suspension is passed up unchanged; a completed detector yields Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
