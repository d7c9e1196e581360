/*
 * Pointer-input handler for presses on the seek bar. It passes V0_2.d a SeekPressLambda, which
 * seeks to the pressed fraction of the duration, and a DragProgressCallback holding the release
 * callback, together with the scope and continuation. It returns the suspended marker unchanged
 * and Unit otherwise.
 */
package app.player2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import p.V0_2;

public final class SeekPointerHandler implements PointerInputEventHandler {
    public final long $durationMs;
    public final Function1 $onSeek;
    public final MutableFloatState $progressState;
    public final Function1 $onRelease;

    public SeekPointerHandler(long durationMs, Function1 onSeek, MutableFloatState progressState, Function1 onRelease) {
        this.$durationMs = durationMs;
        this.$onSeek = onSeek;
        this.$progressState = progressState;
        this.$onRelease = onRelease;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // The SeekPressLambda built here has a null continuation; its own invoke makes a new
        // instance with the real continuation for each press.
        Object runGesture = V0_2.d(pointerInputScope, new SeekPressLambda(this.$durationMs, pointerInputScope, this.$onSeek, this.$progressState, null), new DragProgressCallback(this.$durationMs, pointerInputScope, this.$onRelease), continuation, 3);
        return runGesture == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runGesture : Unit.INSTANCE;
    }
}
