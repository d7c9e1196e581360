/*
 * Turns a pointer offset into a seek time. The x coordinate divided by the pointer area's width is
 * passed with 0 and 1 to e_2.o, multiplied by duration, truncated to a long and handed to onSeek.
 */
package app.player2;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function1;

public final class DragProgressCallback implements Function1 {

    public final long duration;

    public final PointerInputScope pointerScope;

    public final Function1 onSeek;

    public DragProgressCallback(long duration, PointerInputScope pointerScope, Function1 onSeek) {

        this.duration = duration;
        this.pointerScope = pointerScope;
        this.onSeek = onSeek;
    }

    @Override
    public final Object invoke(Object value) {

        app.geometry.Offset offset = (app.geometry.Offset) value;
        long duration = this.duration;
        // A duration of zero or less skips the seek entirely.
        if (duration > 0L) {

            // The x coordinate and the width sit in the high 32 bits of the packed values.
            Long position = (long) (com.google.common.math.e_2.o(Float.intBitsToFloat((int) (offset.packedValue >> 32)) / ((int) (PointerScopes.packedSize(this.pointerScope) >> 32)), 0.0f, 1.0f) * duration);
            // For example, x 150 on a width of 600 gives a ratio of 0.25 before e_2.o. A zero
            // width makes the float division yield infinity or NaN instead of throwing.
            this.onSeek.invoke(position);
        }
        return kotlin.Unit.INSTANCE;
    }
}
