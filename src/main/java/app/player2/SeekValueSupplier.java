/*
 * Callback that seeks to the fraction held in the progress state. It multiplies that value by the
 * duration and passes the result in milliseconds, boxed as a Long, to onSeek. Both kinds do the
 * same thing; kind only tells apart the drag-end and cancel uses built in SeekGestureHandler.
 */
package app.player2;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SeekValueSupplier implements Function0 {
    // Selects which of the two callbacks this instance stands for
    public final int kind;
    public final long $durationMs;
    public final Function1 $onSeek;
    public final MutableFloatState $progressState;

    public SeekValueSupplier(long durationMs, Function1 onSeek, MutableFloatState progressState, int kind) {
        this.kind = kind;
        this.$durationMs = durationMs;
        this.$onSeek = onSeek;
        this.$progressState = progressState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object unit = f3.l_2.a;
        FloatState progressState = this.$progressState;
        Function1 onSeek = this.$onSeek;
        long durationMs = this.$durationMs;
        switch (kind) {
            case 0:
                // A duration of 0 or less skips the callback; for example, progress 0.4 with
                // 250000 ms seeks to 100000 ms, truncated toward zero.
                if (durationMs > 0) {
                    Object logger = PlayerComposables.logger;
                    onSeek.invoke(Long.valueOf((long) (progressState.getFloatValue() * durationMs)));
                }
                break;
            default:
                if (durationMs > 0) {
                    Object logger = PlayerComposables.logger;
                    long seekPositionMs = (long) (progressState.getFloatValue() * durationMs);
                    onSeek.invoke(Long.valueOf(seekPositionMs));
                }
                break;
        }
        return unit;
    }
}
