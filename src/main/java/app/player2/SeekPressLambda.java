/*
 * Press callback that turns the pressed x position into a seek. The x offset is divided by the
 * input area's width and passed with bounds 0 and 1 to e_2.o. The resulting fraction, times the
 * duration, gives a position in milliseconds that goes to onSeek, and the same fraction goes into
 * the shared progress state. invoke builds a new instance for each press, stores the press offset
 * in pressOffset, and then runs its body directly.
 */
package app.player2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SeekPressLambda extends l3.g_2 implements Function3 {
    public final long $durationMs;
    public final Function1 $onSeek;
    public final MutableFloatState $progressState;
    public final PointerInputScope $this_pointerInput;
    // Packed offset of the press position
    public long pressOffset;

    public SeekPressLambda(long durationMs, PointerInputScope pointerInputScope, Function1 onSeek, MutableFloatState progressState, Continuation continuation) {
        super(3, continuation);
        this.$durationMs = durationMs;
        this.$this_pointerInput = pointerInputScope;
        this.$onSeek = onSeek;
        this.$progressState = progressState;
    }

    @Override
    public final Object invoke(Object pressGestureScope, Object offset, Object continuation) {
        // A new instance per press keeps pressOffset from being shared between overlapping
        // presses.
        SeekPressLambda lambda = new SeekPressLambda(this.$durationMs, this.$this_pointerInput, this.$onSeek, this.$progressState, (Continuation) continuation);
        lambda.pressOffset = ((app.geometry.Offset) offset).packedValue;
        return lambda.invokeSuspend(f3.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        long offset = this.pressOffset;
        long durationMs = this.$durationMs;
        // A duration of 0 or less leaves both the seek and the progress untouched.
        if (durationMs > 0) {
            // The upper 32 bits of the packed offset hold the x coordinate as float bits.
            float x = Float.intBitsToFloat((int) (offset >> 32));
            // The packed size keeps the width as an integer in its upper 32 bits, so it is shifted
            // down and then converted to float.
            float width = (int) (PointerScopes.packedSize(this.$this_pointerInput) >> 32);

            float progress = com.google.common.math.e_2.o(x / width, 0f, 1f);

            // Example: a fraction of 0.25 with a duration of 3600000 ms seeks to 900000 ms; the
            // cast truncates toward zero.
            long seekPositionMs = (long) (durationMs * progress);

            {
                Long posMs = seekPositionMs;
                this.$onSeek.invoke(posMs);
                Object logger = PlayerComposables.logger;
            }
            this.$progressState.setFloatValue(progress);
        }
        return f3.l_2.a;
    }
}
